/*
 * Dialog button listener whose behavior is fixed by a mode chosen at construction: mode 0 hands
 * the click to Launcher.handleDialogClick, and any other mode shows the default-launcher dialog
 * and then dismisses this one.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;

public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Launcher launcher;

    public LauncherDialogClickListener(int mode, Launcher launcher){
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                // Unlike the default branch, no dismiss is called here; the dialog itself is
                // passed on to Launcher.handleDialogClick.
                Launcher.handleDialogClick(launcher,dialogInterface);
                return;
            default:
                this.launcher.showDefaultLauncherDialog(this.launcher);
                dialogInterface.dismiss();
                return;
        }
    }
}

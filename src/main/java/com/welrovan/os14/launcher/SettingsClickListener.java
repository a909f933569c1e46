/*
 * Click handler that opens the launcher settings screen and then dismisses the dialog it belongs
 * to; the settings start is requested before the dismiss.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.dialog.MaterialDialog;

final class SettingsClickListener implements View.OnClickListener {
    final Launcher launcher;
    final MaterialDialog dialog;

    SettingsClickListener(Launcher parent, MaterialDialog parentDialog){
        launcher = parent;
        dialog = parentDialog;
    }

    @Override
    public final void onClick(View v) {
        LauncherSetting.startLauncherSetting(launcher);
        dialog.dismiss();
    }
}

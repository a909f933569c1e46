package com.welrovan.os14.launcher;

import android.content.DialogInterface;

/** A button of the launcher's dialogs; {@link LauncherDialogClickListener} does the work for its mode. */
class LauncherActionClickListener implements DialogInterface.OnClickListener {
    private final LauncherDialogClickListener listener;

    LauncherActionClickListener(Launcher launcher, int mode) {
        listener = new LauncherDialogClickListener(mode, launcher);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Forwards the dialog and the pressed button unchanged; the mode given at construction
        // picks the action.
        listener.onClick(dialog, which);
    }
}

package com.welrovan.os14.launcher;

/** The cancel button of the launcher's dialogs: the same routing as {@link LauncherActionClickListener}. */
final class LauncherCancelClickListener extends LauncherActionClickListener {
    LauncherCancelClickListener(Launcher launcher, int mode) {
        // Adds no behaviour; a cancel press reaches the same mode handler with its button in
        // which.
        super(launcher, mode);
    }
}

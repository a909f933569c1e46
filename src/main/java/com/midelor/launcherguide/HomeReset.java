package com.midelor.launcherguide;

import android.app.Activity;

import com.welrovan.os14.launcher.Launcher;

/** Lets the user choose the Home app again: the system's choice of it ({@link Launcher#openHomeSettings}). */
public final class HomeReset {
    public static void reset(Activity activity) {
        Launcher.openHomeSettings(activity);
    }
}

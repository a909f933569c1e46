package com.welrovan.os14.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.Workspace;

/** Actions of the home-screen gestures. */
public class GestureActionUtil {
    /** Opens the system settings. */
    public static void startSystemSettings(Launcher launcher) {
        try {
            // NEW_TASK opens settings in its own task instead of on top of the launcher's.
            launcher.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Shows the home screen's gestures and their actions. */
    public static void showKKAction(Launcher launcher, Workspace workspace) {
        launcher.showHomeGestureGuide(null);
    }
}

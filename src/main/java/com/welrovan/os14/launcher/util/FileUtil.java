package com.welrovan.os14.launcher.util;

import com.welrovan.os14.launcher.LauncherApplication;

/** Where the app keeps its files. */
public final class FileUtil {
    public static String getBasePath() {
        // The app's private internal files directory, removed when the app is uninstalled.
        return LauncherApplication.getContext().getFilesDir().getPath();
    }
}

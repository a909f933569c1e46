/*
 * Holds the content URI for the workspace screens table. The URI is first built from whatever
 * LauncherProvider.TABLE_WORKSPACE_SCREENS held at class load. init() then picks the desktop_ or
 * plain table name from DISABLE_ALL_APPS and rebuilds it.
 */
package com.welrovan.os14.launcher;

import android.net.Uri;
import android.provider.BaseColumns;

final class WorkspaceScreensTable implements BaseColumns {
    static Uri CONTENT_URI = Uri.parse("content://" + "com.welrovan.os14.launcher.settings"
            + "/" + LauncherProvider.TABLE_WORKSPACE_SCREENS + "?notify=true");

    public static void init() {
        LauncherProvider.TABLE_WORKSPACE_SCREENS = LauncherApplication.DISABLE_ALL_APPS ?
                "desktop_workspaceScreens" : "workspaceScreens";
        CONTENT_URI = Uri.parse("content://" + "com.welrovan.os14.launcher.settings"
                + "/" + LauncherProvider.TABLE_WORKSPACE_SCREENS + "?notify=true");
    }
}

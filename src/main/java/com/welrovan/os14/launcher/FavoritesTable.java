/*
 * Builds the content URIs for the launcher's favorites table: a list URI with notify=true, one
 * with notify=false, and a per-row URI. Each embeds LauncherProvider.TABLE_FAVORITES, so init()
 * must run to pick that name and rebuild the two stored URIs. Until then they hold whatever name
 * the field had when this class loaded.
 */
package com.welrovan.os14.launcher;

import android.net.Uri;
import android.provider.BaseColumns;

public final class FavoritesTable implements BaseColumns {
    public static Uri CONTENT_URI = Uri.parse("content://"
            + "com.welrovan.os14.launcher.settings" + "/"
            + LauncherProvider.TABLE_FAVORITES + "?notify=true");
    static Uri CONTENT_URI_NO_NOTIFICATION;

    static {
        Uri.parse("content://com.android.launcher2.settings/"
                + LauncherProvider.TABLE_FAVORITES + "?notify=true");
        CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://"
                + "com.welrovan.os14.launcher.settings" + "/"
                + LauncherProvider.TABLE_FAVORITES + "?notify=false");
    }

    /**
     * Reads the table name on every call, so it follows init(); for example, id 42 gives
     * .../<table>/42?notify=false.
     */
    public static Uri getContentUri(long id) {
        return Uri.parse("content://" + "com.welrovan.os14.launcher.settings"
                + "/"
                + LauncherProvider.TABLE_FAVORITES + "/" + id
                + "?notify=false");
    }

    public static void init() {
        LauncherProvider.TABLE_FAVORITES = LauncherApplication.DISABLE_ALL_APPS ?
                "desktop_favorites" : "favorites";
        CONTENT_URI = Uri.parse("content://"
                + "com.welrovan.os14.launcher.settings" + "/"
                + LauncherProvider.TABLE_FAVORITES + "?notify=true");
        CONTENT_URI_NO_NOTIFICATION = Uri.parse("content://"
                + "com.welrovan.os14.launcher.settings" + "/"
                + LauncherProvider.TABLE_FAVORITES + "?notify=false");
    }
}

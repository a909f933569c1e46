package com.welrovan.os14.launcher;

import android.content.ContentValues;

/**
 * A widget on the home screen. For a launcher custom widget (item type 5) appWidgetId is the kind
 * of widget ({@link LauncherKKWidgetHost}) and the item's id names the placed widget.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId;

    public LauncherAppWidgetInfo(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("appWidgetId", appWidgetId);
    }
}

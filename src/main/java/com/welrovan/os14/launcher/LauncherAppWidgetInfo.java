package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

/** A widget on a page: a system app widget (type 4) or one of the launcher's own (type 5, its custom id). */
public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId;
    public ComponentName providerName;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        itemType = ITEM_TYPE_APPWIDGET;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("appWidgetId", appWidgetId);
    }
}

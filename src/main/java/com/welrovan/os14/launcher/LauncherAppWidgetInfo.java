package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

/**
 * A widget on the home screen: a system widget (type 4) or a launcher custom widget (type 5). For a
 * custom widget appWidgetId is the kind of widget ({@link LauncherKKWidgetHost}) and the item's id
 * names the placed widget.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId;
    public ComponentName providerName;

    public LauncherAppWidgetInfo(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this(appWidgetId);
        this.providerName = providerName;
        // Only this constructor marks the item as a system widget; the one-argument constructor
        // leaves itemType to the caller.
        itemType = ITEM_TYPE_APPWIDGET;
    }

    /** A custom widget whose data was kept under an id before it was placed gets that id as its row. */
    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("appWidgetId", appWidgetId);
        // A negative id is not written, so the values then carry no _id.
        if (id >= 0) values.put("_id", id);
    }
}

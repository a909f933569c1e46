package com.welrovan.os14.launcher;

/** A launcher custom widget picked to be added; info.appWidgetId is its kind. */
public class PendingAddKKWidgetInfo extends PendingAddItemInfo {
    public LauncherAppWidgetInfo info;

    public PendingAddKKWidgetInfo(LauncherAppWidgetInfo info) {
        this.info = info;
        // Set here so the drop task sends this item down the custom-widget branch.
        itemType = ITEM_TYPE_CUSTOM_APPWIDGET;
        title = info.title;
    }
}

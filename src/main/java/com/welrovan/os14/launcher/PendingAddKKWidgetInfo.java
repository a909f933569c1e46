package com.welrovan.os14.launcher;

/** One of the launcher's own widgets waiting to be placed; {@code info} carries its id. */
public class PendingAddKKWidgetInfo extends PendingAddItemInfo {
    public final LauncherAppWidgetInfo info;

    public PendingAddKKWidgetInfo(LauncherAppWidgetInfo info) {
        this.info = info;
        itemType = ITEM_TYPE_CUSTOM_APPWIDGET;
        title = info.title;
    }
}

package com.welrovan.os14.launcher.widget;

import android.appwidget.AppWidgetProviderInfo;

import com.welrovan.os14.launcher.LauncherAppWidgetInfo;
import com.welrovan.os14.launcher.PendingAddItemInfo;

/**
 * A widget picked to be added: a system widget's provider (info, item type 4), or a custom one
 * (widgetInfo, item type 5, whose appWidgetId is its kind).
 */
public class PendingAddWidgetInfo extends PendingAddItemInfo {
    public LauncherAppWidgetInfo widgetInfo;
    /**
     * Left null by the constructor; set afterwards for a system widget.
     */
    public AppWidgetProviderInfo info;

    public PendingAddWidgetInfo(LauncherAppWidgetInfo widgetInfo, int itemType) {
        this.widgetInfo = widgetInfo;
        this.itemType = itemType;
        // Component and title come from widgetInfo, so widgetInfo must not be null.
        componentName = widgetInfo.providerName;
        title = widgetInfo.title;
    }
}

package com.welrovan.os14.launcher.widget;

import android.appwidget.AppWidgetProviderInfo;

import com.welrovan.os14.launcher.LauncherAppWidgetInfo;
import com.welrovan.os14.launcher.PendingAddItemInfo;

/**
 * A widget of the edit panel: a system one (type 4, with its provider info) or one of the
 * launcher's own (type 5, {@code widgetInfo.appWidgetId} is its custom id).
 */
public class PendingAddWidgetInfo extends PendingAddItemInfo {
    public final LauncherAppWidgetInfo widgetInfo;
    public AppWidgetProviderInfo info;

    public PendingAddWidgetInfo(LauncherAppWidgetInfo widgetInfo, int itemType) {
        this.widgetInfo = widgetInfo;
        this.itemType = itemType;
        componentName = widgetInfo.providerName;
        title = widgetInfo.title;
    }
}

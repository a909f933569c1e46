package com.welrovan.os14.launcher.mode;

import android.appwidget.AppWidgetProviderInfo;

import com.welrovan.os14.launcher.LauncherAppWidgetInfo;

/**
 * An entry of the widget list: a system widget's provider (widgetInfo) or a launcher custom widget
 * (launcherWidgetInfo), with the cells it covers.
 */
public class WidgetItem {
    public final AppWidgetProviderInfo widgetInfo;
    public final LauncherAppWidgetInfo launcherWidgetInfo;
    public final CharSequence label;
    public final int spanX;
    public final int spanY;

    /**
     * WidgetsModel sets exactly one of widgetInfo and launcherWidgetInfo. Spans are at least 1.
     */
    WidgetItem(AppWidgetProviderInfo widgetInfo, LauncherAppWidgetInfo launcherWidgetInfo,
            CharSequence label, int spanX, int spanY) {
        this.widgetInfo = widgetInfo;
        this.launcherWidgetInfo = launcherWidgetInfo;
        this.label = label;
        this.spanX = spanX;
        this.spanY = spanY;
    }
}

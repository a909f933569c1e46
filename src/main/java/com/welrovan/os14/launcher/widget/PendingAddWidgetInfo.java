package com.welrovan.os14.launcher.widget;

import android.appwidget.AppWidgetProviderInfo;

import com.welrovan.os14.launcher.LauncherAppWidgetInfo;
import com.welrovan.os14.launcher.PendingAddItemInfo;

/** A widget picked to be added: a system widget's provider (info), or a custom one (widgetInfo). */
public class PendingAddWidgetInfo extends PendingAddItemInfo {
    public LauncherAppWidgetInfo widgetInfo;
    public AppWidgetProviderInfo info;
}

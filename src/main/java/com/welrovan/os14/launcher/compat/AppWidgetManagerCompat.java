package com.welrovan.os14.launcher.compat;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Bundle;

/** The system's widget manager, in the forms the launcher calls. */
public class AppWidgetManagerCompat {
    private final AppWidgetManager mAppWidgetManager;

    /**
     * Each call makes a new wrapper over AppWidgetManager.getInstance; no instance is cached here.
     */
    private AppWidgetManagerCompat(Context context) {
        mAppWidgetManager = AppWidgetManager.getInstance(context);
    }

    public static AppWidgetManagerCompat getInstance(Context context) {
        return new AppWidgetManagerCompat(context);
    }

    /** Binds the id to the widget's provider if the user has allowed this launcher to bind. */
    public boolean bindAppWidgetIdIfAllowed(int appWidgetId, AppWidgetProviderInfo info, Bundle options) {
        // info must not be null. A false result means the id was not bound.
        return mAppWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, info.provider, options);
    }
}

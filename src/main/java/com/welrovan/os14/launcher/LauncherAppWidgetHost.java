package com.welrovan.os14.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/** The launcher's host of system widgets. */
public class LauncherAppWidgetHost extends AppWidgetHost {
    public LauncherAppWidgetHost(Context context, int hostId) {
        // Widget ids allocated here belong to this host id, so keep the id stable.
        super(context, hostId);
    }
}

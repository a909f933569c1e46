package com.welrovan.os14.widget.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

/** The free-style widget's choice of style, started for a widget being added. */
public class FreeStyleSelectStyleActivity extends Activity {
    public static void launch(Activity activity, int appWidgetId) {
        activity.startActivity(new Intent(activity, FreeStyleSelectStyleActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
    }
}

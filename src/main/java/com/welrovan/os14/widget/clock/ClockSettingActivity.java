/*
 * Holds a static helper that starts this activity with a widget id and two flags as intent extras.
 */
package com.welrovan.os14.widget.clock;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

/** The clock widget's settings, started for a widget being added. */
public class ClockSettingActivity extends Activity {
    public static void launch(Activity activity, int appWidgetId, boolean isNewWidget, boolean isDropWidget) {
        // The id goes under AppWidgetManager.EXTRA_APPWIDGET_ID and the flags under is_new_widget
        // and is_drop_widget; the activity is started without asking for a result.
        activity.startActivity(new Intent(activity, ClockSettingActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("is_new_widget", isNewWidget).putExtra("is_drop_widget", isDropWidget));
    }
}

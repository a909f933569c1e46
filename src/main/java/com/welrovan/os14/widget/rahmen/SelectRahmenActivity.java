package com.welrovan.os14.widget.rahmen;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

/** The photo frame widget's choice of frame, started for a widget being added. */
public class SelectRahmenActivity extends Activity {
    public static void launch(Activity activity, int appWidgetId, boolean isNewWidget, boolean isDropWidget) {
        activity.startActivity(new Intent(activity, SelectRahmenActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("is_new_widget", isNewWidget).putExtra("is_drop_widget", isDropWidget));
    }
}

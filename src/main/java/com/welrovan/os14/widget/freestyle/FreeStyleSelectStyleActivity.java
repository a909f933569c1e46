/*
 * Lets the user pick a style for one free-style widget from a plain list of names. The picked
 * position is stored through FreeStyleWidgetData; the activity then broadcasts the widget id
 * within this package and closes.
 */
package com.welrovan.os14.widget.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.widget.freestyle.util.FreeStyleWidgetData;

/**
 * Picks the style of a free-style widget. The style is kept for the widget id, and
 * ACTION_FREE_STYLE_WIDGET_CREATE tells this app which widget got it.
 */
public class FreeStyleSelectStyleActivity extends Activity {
    public static final String ACTION_FREE_STYLE_WIDGET_CREATE = "com.welrovan.os14..kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE";

    /**
     * Starts the picker for appWidgetId; launch does the same from an Activity.
     */
    public static void start(Context context, int appWidgetId) {
        context.startActivity(new Intent(context, FreeStyleSelectStyleActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
    }

    public static void launch(Activity activity, int appWidgetId) {
        start(activity, appWidgetId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the id is -1, and the style is then stored under "-1".
        int id = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        ListView styles = new ListView(this);
        styles.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.free_style_names)));
        styles.setOnItemClickListener((parent, view, position, rowId) -> {
            // The list position is the style number, so the order of free_style_names fixes which
            // number each style gets.
            FreeStyleWidgetData.setStyle(id, position, this);
            // setPackage limits the broadcast to receivers in this app.
            sendBroadcast(new Intent(ACTION_FREE_STYLE_WIDGET_CREATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).setPackage(getPackageName()));
            finish();
        });
        setContentView(styles);
    }
}

package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The weather screen of a clock widget. */
public class WidgetWeatherActivity extends Activity {
    /** The clock whose weather the screen shows. */
    static LiuDigtalClock sClock;

    public static void start(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void attachClock(LiuDigtalClock clock) {
        sClock = clock;
    }

    public static void handleViewClick(com.welrovan.toolboxlib.views.ToolboxWeatherView view) {
    }
}

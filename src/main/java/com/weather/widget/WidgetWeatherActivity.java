package com.weather.widget;

import android.app.Activity;

public class WidgetWeatherActivity extends Activity {
    public static void start(android.content.Context context) {
    }

    public static void handleViewClick(com.welrovan.toolboxlib.views.ToolboxWeatherView view) {
    }
}

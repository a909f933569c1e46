/*
 * Keeps one int style per widget in a private preferences file, keyed by the widget id as a
 * string.
 */
package com.welrovan.os14.widget.freestyle.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The style each free-style widget was given, by widget id. */
public class FreeStyleWidgetData {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("free_style_widget", Context.MODE_PRIVATE);
    }

    public static int getStyle(int appWidgetId, Context context) {
        // A widget with no stored style reads as 0, the first entry of the style list.
        return prefs(context).getInt(String.valueOf(appWidgetId), 0);
    }

    public static void setStyle(int appWidgetId, int style, Context context) {
        prefs(context).edit().putInt(String.valueOf(appWidgetId), style).apply();
    }

    public static void deleteWidgetData(int appWidgetId, Context context) {
        // Removing the key makes the widget read as style 0 again.
        prefs(context).edit().remove(String.valueOf(appWidgetId)).apply();
    }
}

package com.weather.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

/** The current weather of one city, in the source's degrees. */
public class WeatherInfo {
    public final String city;
    public final int temp;
    public final int high;
    public final int low;
    public final String condition;

    public WeatherInfo(String city, int temp, int high, int low, String condition) {
        this.city = city;
        this.temp = temp;
        this.high = high;
        this.low = low;
        this.condition = condition;
    }

    /** Shows the weather as a line of text in the layout; no weather clears it. */
    public static void showIn(FrameLayout layout, WeatherInfo weather) {
        Context context = layout.getContext();
        // The text view is found by its tag, so repeated calls reuse one view instead of adding
        // another.
        TextView text = layout.findViewWithTag(WeatherInfo.class);
        if (text == null) {
            text = new TextView(context);
            text.setTag(WeatherInfo.class);
            layout.addView(text);
        }
        // No weather empties the text but keeps the view. Only the city, temperature and condition
        // are shown.
        text.setText(weather == null ? "" : context.getString(R.string.weather_line, weather.city,
                weather.temp, weather.condition));
    }
}

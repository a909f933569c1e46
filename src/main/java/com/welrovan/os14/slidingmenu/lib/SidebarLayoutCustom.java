/*
 * A plain frame layout with a static helper that passes weather data on to WeatherInfo.showIn,
 * which draws it into the given layout.
 */
package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weather.widget.WeatherApi;
import com.weather.widget.WeatherInfo;

/** The sidebar's layout; only the weather it is handed (app.widget.TaskRunnable). */
public class SidebarLayoutCustom extends FrameLayout {
    public SidebarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void applyWeather(SidebarLayoutCustom layout, WeatherInfo weather, WeatherApi.WeatherLocation location) {
        // Only the layout and the weather are passed on.
        WeatherInfo.showIn(layout, weather);
    }
}

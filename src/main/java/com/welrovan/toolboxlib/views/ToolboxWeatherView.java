/*
 * A plain frame whose showWeather hands itself and the given weather to WeatherInfo.showIn, which
 * fills it.
 */
package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weather.widget.WeatherApi;
import com.weather.widget.WeatherInfo;

public class ToolboxWeatherView extends FrameLayout {
    public ToolboxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the weather it is handed (app.widget.TaskRunnable). */
    public void showWeather(WeatherInfo weather, WeatherApi.WeatherLocation location) {
        // Only the weather and this view reach the rendering call.
        WeatherInfo.showIn(this, weather);
    }
}

package com.weather.widget;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.io.TextStreamsKt;

/**
 * The weather source: a JSON document of the current weather per city, read from the location that
 * the setting "weather_source_url" (default preferences) gives, and kept in the weather settings as
 * the last reading.
 */
public class WeatherApi {
    /** A city to show the weather of; an empty name stands for the source's first city. */
    public static class WeatherLocation {
        public final String name;

        public WeatherLocation(String name) {
            this.name = name;
        }
    }

    /** The city chosen in the weather settings ("weather_city"). */
    public static WeatherLocation getLocation(Context context) {
        return new WeatherLocation(WidgetWeatherActivity.getWeatherPrefs(context).getString("weather_city", ""));
    }

    /** Reads the source into the weather settings; when it cannot be read, the last reading stays. */
    public static void refresh(Context context) {
        // With no source configured, nothing is read and the stored reading stays.
        String source = PreferenceManager.getDefaultSharedPreferences(context).getString("weather_source_url", "");
        if (source.isEmpty()) return;
        // This is network I/O. On the main thread Android throws NetworkOnMainThreadException, so
        // call it from a worker.
        try (Reader in = new InputStreamReader(new URL(source).openStream(), StandardCharsets.UTF_8)) {
            WidgetWeatherActivity.getWeatherPrefs(context).edit()
                    .putString(WidgetWeatherActivity.KEY_WEATHER_JSON, TextStreamsKt.readText(in)).apply();
        } catch (IOException e) {
            Log.w("WeatherApi", "Weather source unreadable: " + source, e);
        }
    }
}

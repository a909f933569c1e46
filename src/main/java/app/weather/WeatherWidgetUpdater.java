package app.weather;

import android.content.Context;

import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherParser;

/** A view that shows the weather that {@link CityWeatherTask} reads for it. */
public interface WeatherWidgetUpdater {
    /**
     * getContext and post share View's signatures, so a View subclass gets them without extra
     * code.
     */
    Context getContext();

    boolean post(Runnable action);

    void updateWeather(WeatherInfo weather, WeatherParser.WeatherLocation city);
}

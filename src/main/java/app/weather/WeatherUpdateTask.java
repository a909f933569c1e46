/*
 * Runnable posted by CityWeatherTask that hands a parsed weather result and its city to the host.
 */
package app.weather;

import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherParser;

public final class WeatherUpdateTask implements Runnable {
    public final WeatherWidgetUpdater host;
    public final WeatherInfo weather;
    public final WeatherParser.WeatherLocation city;
    public WeatherUpdateTask(WeatherWidgetUpdater host, WeatherInfo weather, WeatherParser.WeatherLocation city) {
        this.host = host;
        this.weather = weather;
        this.city = city;
    }

    @Override
    public final void run() {
        WeatherWidgetUpdater host = this.host;

        // Any exception from the update is caught and dropped, so it never propagates out of run.
        try {
            host.updateWeather(this.weather, this.city);

        } catch(Exception exception) {

        }
    }
}

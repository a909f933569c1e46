/*
 * Loads the cached weather JSON from the widget preferences, parses it for one city and posts the
 * result back through the host as a WeatherUpdateTask.
 */
package app.weather;

import android.text.TextUtils;

import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherParser;
import com.weather.widget.WidgetWeatherActivity;

public final class CityWeatherTask implements Runnable {
	public final WeatherWidgetUpdater host;
	public final WeatherParser.WeatherLocation city;

	public CityWeatherTask(WeatherWidgetUpdater host, WeatherParser.WeatherLocation city) {
		this.host = host;
		this.city = city;
	}

	@Override
	public final void run() {
		String jsonStr = WidgetWeatherActivity.getWeatherJson(WidgetWeatherActivity.getWeatherPrefs(host.getContext()));
		// Null or empty JSON, or a parse that yields null, ends the task without posting anything.
		if (!TextUtils.isEmpty(jsonStr)) {
			WeatherInfo weather = WeatherParser.parseWeather(city, jsonStr);
			if (weather != null) {
				host.post(new WeatherUpdateTask(host, weather, city));
			}
		}
	}
}

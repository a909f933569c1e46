package com.weather.widget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one city's weather from the source's JSON:
 * {"cities": [{"name", "temp", "high", "low", "condition"}, …]}.
 */
public class WeatherParser extends WeatherApi {
    /** The city's weather, or null when the JSON is unreadable or has no such city. */
    public static WeatherInfo parseWeather(WeatherLocation city, String json) {
        // Unreadable JSON or a missing key ends here as null, the same result as a city that is
        // not listed.
        try {
            JSONArray cities = new JSONObject(json).getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                JSONObject c = cities.getJSONObject(i);
                String name = c.getString("name");
                // An empty city name takes the first city in the list; otherwise names match
                // ignoring case, and the first match wins.
                if (city.name.isEmpty() || city.name.equalsIgnoreCase(name)) {
                    return new WeatherInfo(name, c.getInt("temp"), c.getInt("high"), c.getInt("low"),
                            c.getString("condition"));
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }
}

package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;

import app.widget.TaskRunnable;
import kotlin.jvm.internal.Ref;
import worker.JobRunner;

/**
 * The weather screen: the chosen city's weather, read again from the source when shown, under the
 * time of the clock that opened it. Its settings keep the source's last reading.
 */
public class WidgetWeatherActivity extends Activity {
    /**
     * Key of the source's last reading in the "weather" preferences.
     */
    static final String KEY_WEATHER_JSON = "weather_json";
    /** The clock whose weather the screen shows. */
    static LiuDigtalClock sClock;

    public static void start(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        // Starting an activity from a context that is not an activity, such as a service or the
        // application, needs a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The clock stays held here until replaced; the screen reads its text only in onCreate, so it
     * must be attached before the screen opens.
     */
    public static void attachClock(LiuDigtalClock clock) {
        sClock = clock;
    }

    /** A tap on the toolbox's weather view shows it the chosen city's last reading again. */
    public static void handleViewClick(ToolboxWeatherView view) {
        Context context = view.getContext();
        // Reading preferences and parsing run off the main thread; the view is then updated on its
        // own thread through post.
        JobRunner.execute(() -> {
            Ref.ObjectRef<WeatherApi.WeatherLocation> place = new Ref.ObjectRef<>();
            place.element = WeatherApi.getLocation(context);
            WeatherInfo weather = WeatherParser.parseWeather(place.element, getWeatherJson(getWeatherPrefs(context)));
            view.post(new TaskRunnable(view, weather, place, 1));
        });
    }

    public static SharedPreferences getWeatherPrefs(Context context) {
        return context.getSharedPreferences("weather", Context.MODE_PRIVATE);
    }

    /** The source's last reading, empty before the first. */
    public static String getWeatherJson(SharedPreferences prefs) {
        // The default is the empty string, so a missing reading never gives null here.
        return prefs.getString(KEY_WEATHER_JSON, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.CENTER);
        screen.setBackgroundColor(getColor(R.color.weather_screen_background));
        TextView time = new TextView(this);
        time.setTextSize(20);
        time.setGravity(Gravity.CENTER);
        time.setTextColor(getColor(R.color.weather_screen_text));
        // Without an attached clock the time line stays empty.
        if (sClock != null) time.setText(sClock.getText());
        screen.addView(time);
        GalaxyWeatherWidget weather = new GalaxyWeatherWidget(this, null);
        // Light text at first; night mode is stored in the widget so later wallpaper changes keep
        // it.
        weather.applyColorMode(false, SettingData.getNightModeEnable(this));
        screen.addView(weather);
        setContentView(screen);
    }
}

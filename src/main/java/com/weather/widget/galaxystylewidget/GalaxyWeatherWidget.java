package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.welrovan.os14.launcher.R;
import com.weather.widget.WeatherApi;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherParser;
import com.welrovan.os14.launcher.blur.BlurWallpaperProvider;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.AutoChangeColorUtil;

import app.util.SystemUtils;
import app.weather.CityWeatherTask;
import app.weather.WeatherWidgetUpdater;
import worker.JobRunner;

/**
 * The Galaxy-style weather widget: city, temperature and condition over the wallpaper. Each time it
 * is shown it reads the weather source again and then shows the chosen city's weather.
 */
public class GalaxyWeatherWidget extends LinearLayout implements WeatherWidgetUpdater {
    private final TextView mCity;
    private final TextView mTemp;
    private final TextView mCondition;
    private boolean mNight;

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mCity = addText(16);
        mTemp = addText(44);
        // Placeholder until the first update brings a temperature.
        mTemp.setText(R.string.weather_no_temp);
        mCondition = addText(14);
    }

    private TextView addText(int sp) {
        TextView text = new TextView(getContext());
        text.setTextSize(sp);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        addView(text);
        return text;
    }

    /** Dark text (for a light wallpaper) unless night mode is on, which keeps it light. */
    public void applyColorMode(boolean darkText, boolean nightMode) {
        mNight = nightMode;
        // Night mode wins: the text is black only when dark text is asked for and night mode is
        // off.
        int color = darkText && !nightMode ? Color.BLACK : Color.WHITE;
        // Every child is one of the TextViews added by addText; any other kind of child would fail
        // this cast.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    /**
     * With automatic colours and the permission to read the wallpaper, the new wallpaper's lightness
     * is stored as the "weather_icon_color" setting and a light one turns the text dark.
     */
    public void onWallpaperChanged() {
        Context context = getContext();
        JobRunner.execute(() -> {
            boolean light = false;
            // Without automatic colours or the permission, light stays false, so the text turns
            // light and the setting is not written.
            if (SettingData.getColorModeAuto(context) && SystemUtils.hasPermission(context)) {
                light = isWallpaperLight(context);
                SettingData.setWeatherIcon(context, light);
            }
            boolean darkText = light;
            // mNight is read on the view's thread when the task runs, so the latest night mode is
            // kept.
            post(() -> applyColorMode(darkText, mNight));
        });
    }

    private static boolean isWallpaperLight(Context context) {
        Bitmap wallpaper = BlurWallpaperProvider.readWallpaper(context);
        // No readable wallpaper counts as dark.
        if (wallpaper == null) return false;
        // The palette is kept in a shared static field.
        AutoChangeColorUtil.mWallpaperPalette = Palette.from(wallpaper).clearFilters().generate();
        return AutoChangeColorUtil.isSuperLight(AutoChangeColorUtil.mWallpaperPalette);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        JobRunner.execute(() -> WeatherApi.refresh(context));
        // The location is read on the main thread, when the view is attached.
        JobRunner.execute(new CityWeatherTask(this, WeatherApi.getLocation(context)));
    }

    @Override
    public void updateWeather(WeatherInfo weather, WeatherParser.WeatherLocation city) {
        // Expects a non-null reading; every field is used.
        mCity.setText(weather.city);
        mTemp.setText(getContext().getString(R.string.weather_temp, weather.temp));
        mCondition.setText(getContext().getString(R.string.weather_condition, weather.condition, weather.high, weather.low));
    }
}

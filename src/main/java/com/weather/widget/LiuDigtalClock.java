package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.os14.launcher.DigitalClock;

import app.setting.SettingsClickListener;

/** The digital clock widget with the weather; a tap opens the weather screen. */
public class LiuDigtalClock extends DigitalClock {
    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new SettingsClickListener(this, 2));
    }

    public static void onClockClicked(LiuDigtalClock clock) {
        handleClick(clock);
    }

    /** Opens the weather screen bound to this clock. */
    public static void handleClick(LiuDigtalClock clock) {
        WidgetWeatherActivity.start(clock.getContext());
        // startActivity only queues the launch, so the clock is attached before the weather screen
        // is created.
        WidgetWeatherActivity.attachClock(clock);
    }
}

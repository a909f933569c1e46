package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The digital clock widget with the weather; a tap opens the weather screen. */
public class LiuDigtalClock extends TextView {
    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onClockClicked(LiuDigtalClock clock) {
    }

    public static void handleClick(LiuDigtalClock clock) {
    }
}

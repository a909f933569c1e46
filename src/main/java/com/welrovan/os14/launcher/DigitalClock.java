/*
 * Shows the current time as hours and minutes in a TextView, redrawing it on each tick from
 * ClockUpdater and whenever any system setting changes. The constructor picks the 12- or 24-hour
 * pattern, and the content observer picks it again on change; onTimeChange formats the calendar
 * with that pattern. Listening happens only between attach and detach.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import clock.ClockUpdater;

import java.util.Calendar;

public class DigitalClock extends TextView implements ClockUpdater.ClockListener {
    /**
     * Stays null if Calendar.getInstance throws, and onTimeChange then leaves the text unchanged.
     */
    private Calendar mCalendar;
    private FormatChangeObserver mFormatChangeObserver;
    /**
     * The "k:mm" pattern shows hours 1 to 24, while "h:mm" shows 1 to 12 with no AM/PM marker; for
     * example, 14:05 shows as "2:05".
     */
    String mFormat;

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            mCalendar = Calendar.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Created once and reused across attach and detach cycles, so each register and unregister
        // call acts on the same instance.
        mFormatChangeObserver = new FormatChangeObserver();

        if (DateFormat.is24HourFormat(getContext())) {
            mFormat = "k:mm";
        } else {
            mFormat = "h:mm";
        }
    }

    @Override
    public void onDateChange() {

    }


    // Receives time updates only while attached to a window
    @Override
    protected void onAttachedToWindow() {
        // Registers for ticks and format changes only while attached, and onDetachedFromWindow
        // unregisters, so a detached clock gets no updates.
        ClockUpdater.register(getContext(), this);
        // Watches all of Settings.System, including descendants, so any system setting change
        // re-reads the 12/24-hour preference.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mFormatChangeObserver);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes both listeners added on attach, so no ticks or settings changes reach a detached
        // view.
        ClockUpdater.unregister(this);
        getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
        super.onDetachedFromWindow();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class's name so accessibility services see the view's actual type.
        event.setClassName(DigitalClock.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(DigitalClock.class.getName());
    }

    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            // new Handler() binds to the looper of the thread that builds the view, and onChange
            // is delivered on that thread.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            // The shown text takes the new format at once.
            if (DateFormat.is24HourFormat(getContext())) {
                mFormat = "k:mm";
            } else {
                mFormat = "h:mm";
            }
            onTimeChange();
        }
    }

    @Override
    public void onTimeChange() {
        if (mCalendar!=null){
            // Resets the calendar to the current moment on every call, so the text always reflects
            // now rather than an earlier value.
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            setText(DateFormat.format(mFormat, mCalendar));
        }

    }

    @Override
    public void onTimeTick() {
        // Each tick simply re-renders with the current format.
        onTimeChange();
    }
}

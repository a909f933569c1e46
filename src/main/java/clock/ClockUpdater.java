/*
 * Listeners are held in one static list behind one static receiver. The receiver is registered on
 * the application context when register first sees that context, and it is unregistered when the
 * last listener leaves. Each broadcast is fanned out to a copy of the list.
 */
package clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * One receiver of the system's clock broadcasts (minute ticks, time, time zone and date changes)
 * shared by every registered listener.
 */
public class ClockUpdater {
    public interface ClockListener {
        void onDateChange();

        void onTimeChange();

        void onTimeTick();
    }

    private static final ArrayList<ClockListener> sListeners = new ArrayList<>();
    private static Context sContext;
    private static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Iterating a copy lets a listener register or unregister from inside its own
            // callback.
            for (ClockListener listener : new ArrayList<>(sListeners)) {
                // A minute tick calls onTimeTick only and a date change calls onDateChange only; a
                // time or time-zone change calls onDateChange, then onTimeChange.
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    listener.onTimeTick();
                } else {
                    listener.onDateChange();
                    if (!Intent.ACTION_DATE_CHANGED.equals(action)) listener.onTimeChange();
                }
            }
        }
    };

    /** Adds the listener and gives it the current time at once. */
    public static void register(Context context, ClockListener listener) {
        Context app = context.getApplicationContext();
        // The contexts are compared by identity, so the receiver is registered once per
        // application context.
        if (sContext != app) {
            sContext = app;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            app.registerReceiver(sReceiver, filter);
        }
        // A listener registered twice is stored only once, but it still gets onTimeChange.
        if (!sListeners.contains(listener)) sListeners.add(listener);
        listener.onTimeChange();
    }

    public static void unregister(ClockListener listener) {
        sListeners.remove(listener);
        // Clearing sContext makes the next register call register the receiver again.
        if (sListeners.isEmpty() && sContext != null) {
            sContext.unregisterReceiver(sReceiver);
            sContext = null;
        }
    }
}

/*
 * Checks the notification toolbar's list screen against notifications added through Robolectric's
 * listener-service shadow. Three notifications from two packages are expected as grouped rows, a
 * swipe made from raw touch events dismisses a group, and the close button finishes the screen.
 * The listener is connected with all three notifications before the screen is built.
 */
package com.welrovan.os14.notificationtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Minimal notification whose title and text a row shows as "title: text".
     */
    private Notification notification(String title, String text) {
        return new Notification.Builder(context, "default").setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title).setContentText(text).build();
    }

    /**
     * Row text joined as "first | second" from the row's first two TextViews. The row must be a
     * LinearLayout with TextViews at indexes 0 and 1.
     */
    private static String rowText(RecyclerView list, int row) {
        LinearLayout item = (LinearLayout) list.getChildAt(row);
        return ((TextView) item.getChildAt(0)).getText() + " | " + ((TextView) item.getChildAt(1)).getText();
    }

    /**
     * Fakes a rightward drag across the row's full width. It presses at x=5 on the row's vertical
     * centre, makes ten moves each a tenth of the width further (5+36, 5+72 … for a 360 px row),
     * then lifts at the right edge.
     */
    private static void swipe(View row) {
        long start = SystemClock.uptimeMillis();
        // getTop is relative to the list, so y is in the list's coordinates, where the events are
        // dispatched.
        float y = row.getTop() + row.getHeight() / 2f;
        RecyclerView list = (RecyclerView) row.getParent();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Advancing the looper clock 10 ms before each move gives the events rising times, so
            // the gesture has a finite speed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            list.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    5 + i * row.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                row.getWidth(), y, 0));
        // The 2 s idle lets the dismissal finish and the list update before the caller counts
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theListGroupsNotificationsPerAppAndASwipeDismissesAGroup() {
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        ShadowNotificationListenerService shadow = Shadow.extract(listener);
        shadow.addActiveNotification("com.example.mail", 1, notification("Ann", "Lunch?"));
        // SystemClock.sleep advances Robolectric's clock, so each notification gets a later post
        // time and mail's id 2 is the newest.
        SystemClock.sleep(5);
        shadow.addActiveNotification("com.example.chat", 1, notification("Bo", "Hi"));
        SystemClock.sleep(5);
        shadow.addActiveNotification("com.example.mail", 2, notification("Cy", "Report"));
        listener.onListenerConnected();

        NotificationToolbarMoreActivity screen = Robolectric.setupActivity(NotificationToolbarMoreActivity.class);
        RecyclerView list = screen.findViewById(R.id.notification_list);
        shadowOf(Looper.getMainLooper()).idle();
        // The screen shows three children in all. Mail's two notifications share row 1, which is
        // labelled with the count and shows the newest, and chat is in row 2.
        assertEquals(3, list.getChildCount());
        assertEquals("com.example.mail (2) | Cy: Report", rowText(list, 1));
        assertEquals("com.example.chat | Bo: Hi", rowText(list, 2));
        int spacing = screen.getResources().getDimensionPixelSize(R.dimen.notification_row_spacing);
        // The gap between the two group rows is twice notification_row_spacing, for example 2 × 8
        // = 16 px if the dimen is 8 px.
        assertEquals(2 * spacing, list.getChildAt(2).getTop() - list.getChildAt(1).getBottom());

        // Swiping row 0 leaves three rows, so that row is not dismissible. Swiping row 1 removes
        // the whole mail group, both notifications included, leaving one active notification.
        swipe(list.getChildAt(0));
        assertEquals(3, list.getChildCount());
        swipe(list.getChildAt(1));
        assertEquals(2, list.getChildCount());
        assertEquals("com.example.chat | Bo: Hi", rowText(list, 1));
        assertEquals(1, listener.getActiveNotifications().length);

        screen.findViewById(R.id.notification_close).performClick();
        assertTrue(screen.isFinishing());
    }
}

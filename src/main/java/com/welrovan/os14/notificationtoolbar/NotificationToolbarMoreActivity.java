/*
 * Builds its screen in code: a close button above a list that fills the remaining height. When the
 * activity is created, the list is filled once from the listener's active notifications. An
 * ItemTouchHelper with a swipe callback holding the adapter handles swipes.
 */
package com.welrovan.os14.notificationtoolbar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

import app.store.click.DetailClickListener;
import app.ui2.SpacingItemDecoration;
import app.ui2.SwipeDismissCallback;

/** The notification toolbar's screen: the notifications now shown, grouped per app. */
public class NotificationToolbarMoreActivity extends Activity {
    /** Its close button. */
    public static void handleClick(NotificationToolbarMoreActivity activity) {
        // Closes the given activity.
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setBackgroundColor(getColor(R.color.notification_list_background));
        Button close = new Button(this);
        close.setId(R.id.notification_close);
        close.setText(R.string.notification_close);
        close.setOnClickListener(new DetailClickListener(this, 2));
        screen.addView(close);
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.notification_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.notification_row_spacing)));
        // A snapshot taken at creation that later notifications do not update; when the listener
        // is not connected the array is empty, so only the header shows.
        NotificationAdapter adapter = new NotificationAdapter(NotificationListener.activeNotifications());
        list.setAdapter(adapter);
        // The callback gets the same adapter, so swipes reach the list's own groups.
        new ItemTouchHelper(new SwipeDismissCallback(adapter)).attachToRecyclerView(list);
        // A height of 0 with weight 1 lets the list take all the space below the button.
        screen.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(screen);
    }
}

/*
 * The constructor groups notifications by package, tracks each group's latest post time and sorts
 * the groups newest first. Position 0 is the header and position n shows group n-1, so every
 * lookup subtracts one. onItemSwiped removes a group and asks the listener service to cancel each
 * of its notifications.
 */
package com.welrovan.os14.notificationtoolbar;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.ui2.NotificationGroup;

/**
 * The notification list: a header (view type 0), then one row (type 1) per app's notifications,
 * the newest first. A row swiped aside is dismissed with its notifications.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.RowHolder> {
    private final ArrayList<NotificationGroup> mGroups = new ArrayList<>();

    public NotificationAdapter(StatusBarNotification[] notifications) {
        HashMap<String, NotificationGroup> byApp = new HashMap<>();
        for (StatusBarNotification sbn : notifications) {
            NotificationGroup group = byApp.get(sbn.getPackageName());
            if (group == null) {
                // A new group takes the post time of its first notification.
                group = new NotificationGroup(new ArrayList<>(), sbn.getPackageName(), sbn.getPostTime());
                byApp.put(sbn.getPackageName(), group);
                // mGroups holds the groups in first-seen order until the sort below.
                mGroups.add(group);
            }
            group.getNotifications().add(sbn);
            // With >=, a notification at least as new as the group's latest updates the time and
            // is brought to the front. For times 100, 90, 120, the group ends at time 120 with the
            // 120 entry first, and ties favour the later arrival.
            if (sbn.getPostTime() >= group.getPostTime()) {
                group.setPostTime(sbn.getPostTime());
                Collections.swap(group.getNotifications(), 0, group.getCount() - 1);
            }
        }
        // Compares b to a, so the newest group comes first; groups with equal times keep their
        // first-seen order because Collections.sort is stable.
        Collections.sort(mGroups, (a, b) -> Long.compare(b.getPostTime(), a.getPostTime()));
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView app;
        final TextView text;

        RowHolder(LinearLayout row) {
            super(row);
            app = (TextView) row.getChildAt(0);
            text = (TextView) row.getChildAt(1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One more than the group count, so an empty list still shows the header.
        return mGroups.size() + 1;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.notification_row_padding);
        row.setPadding(padding, padding, padding, padding);
        // Only notification rows get the row background; the header stays plain.
        if (viewType != 0) row.setBackgroundResource(R.drawable.notification_row_bg);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView app = new TextView(context);
        // Both view types share this layout, and only the first line's text size tells them apart:
        // 24 for the header, 13 for rows.
        app.setTextSize(viewType == 0 ? 24 : 13);
        row.addView(app);
        row.addView(new TextView(context));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (position == 0) {
            holder.app.setText(R.string.notification_list_title);
            // The empty message appears only when there are no groups; otherwise the header's
            // second line is blank.
            holder.text.setText(mGroups.isEmpty() ? context.getString(R.string.notification_list_empty) : "");
            return;
        }
        // Minus one skips the header.
        NotificationGroup group = mGroups.get(position - 1);
        CharSequence label = group.getKey();
        PackageManager pm = context.getPackageManager();
        try {
            // Replaces the group's key with the app label when the package manager finds the
            // package.
            label = pm.getApplicationLabel(pm.getApplicationInfo(group.getKey(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // An app gone since it notified keeps its package name.
        }
        // The count is added only when a group has more than one notification.
        holder.app.setText(group.getCount() > 1
                ? context.getString(R.string.notification_group_count, label, group.getCount()) : label);
        // Uses the front entry, which the constructor made the newest one; a missing title or text
        // shows as an empty string.
        Bundle extras = group.getNotifications().get(0).getNotification().extras;
        holder.text.setText(context.getString(R.string.notification_text,
                extras.getCharSequence(Notification.EXTRA_TITLE, ""), extras.getCharSequence(Notification.EXTRA_TEXT, "")));
    }

    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // The adapter position minus one gives the group's index.
        NotificationGroup group = mGroups.remove(position - 1);
        // The row goes from the list before its notifications are cancelled, and it stays gone
        // even when the listener is disconnected and the cancel does nothing.
        notifyItemRemoved(position);
        for (StatusBarNotification sbn : group.getNotifications()) {
            NotificationListener.dismiss(sbn);
        }
    }
}

/*
 * Holds a group of status bar notifications under one key, with a post time that can be changed
 * later. The list is stored and returned as the same instance, so changes made to it show up in
 * getCount.
 */
package app.ui2;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

public final class NotificationGroup {
    private String key;
    private ArrayList<StatusBarNotification> notifications;
    private long postTime;

    public NotificationGroup(ArrayList<StatusBarNotification> notifications, String key, long postTime) {
        this.notifications = notifications;
        this.key = key;
        this.postTime = postTime;
    }

    public final ArrayList<StatusBarNotification> getNotifications() {
        return this.notifications;
    }

    public final String getKey() {
        return this.key;
    }

    public final long getPostTime() {
        return this.postTime;
    }

    public final int getCount() {
        return this.notifications.size();
    }

    public final void setPostTime(long postTime) {
        this.postTime = postTime;
    }
}

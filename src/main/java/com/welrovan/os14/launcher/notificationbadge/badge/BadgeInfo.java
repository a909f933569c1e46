package com.welrovan.os14.launcher.notificationbadge.badge;

/** The count shown on an app's icon (missed calls or unread items). */
public class BadgeInfo {
    private int mNotificationCount;

    /**
     * Replaces the count; it starts at 0.
     */
    public void setNotificationCount(int count) {
        mNotificationCount = count;
    }

    public int getNotificationCount() {
        return mNotificationCount;
    }
}

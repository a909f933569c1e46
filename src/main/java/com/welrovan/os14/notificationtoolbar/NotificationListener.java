package com.welrovan.os14.notificationtoolbar;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/** The system's channel to the notifications now shown, while the user lets the launcher read them. */
public class NotificationListener extends NotificationListenerService {
    /**
     * Set and cleared only by the system's connect callbacks, so it is null whenever the listener
     * is not connected.
     */
    static NotificationListener sConnected;

    @Override
    public void onListenerConnected() {
        sConnected = this;
    }

    @Override
    public void onListenerDisconnected() {
        sConnected = null;
    }

    /** The notifications now shown; none while the listener is not connected. */
    static StatusBarNotification[] activeNotifications() {
        // Read once into a local, so a disconnect between the null check and the call cannot clear
        // it midway.
        NotificationListener listener = sConnected;
        StatusBarNotification[] active = listener == null ? null : listener.getActiveNotifications();
        // Callers always get an array, never null, which is empty when nothing can be read.
        return active == null ? new StatusBarNotification[0] : active;
    }

    static void dismiss(StatusBarNotification notification) {
        if (sConnected != null) sConnected.cancelNotification(notification.getKey());
    }
}

/*
 * Two small static helpers: one sends a key event to a media session controller, the other reports
 * whether a network has an Ethernet transport.
 */
package app.util;

import android.media.session.MediaController;
import android.net.NetworkCapabilities;
import android.view.KeyEvent;

public final class MediaUtils {
    public static void dispatchMediaButton(MediaController mc, KeyEvent event) {
        mc.dispatchMediaButtonEvent(event);
    }

    public static boolean isEthernetTransport(NetworkCapabilities caps) {
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }
}

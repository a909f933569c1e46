/*
 * Static helpers that forward single calls to PersistableBundle, Notification and media builder
 * APIs.
 */
package app.compat;

import android.app.Notification;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.net.Uri;
import android.os.PersistableBundle;
import android.widget.RemoteViews;

public final class NotificationMediaCompat {

    public static void removeBundleString(PersistableBundle bundle, String key) {
        // Storing null keeps the key in the bundle with a null value rather than deleting the
        // mapping.
        bundle.putString(key, null);
    }

    public static String getBundleName(PersistableBundle bundle) {
        // Returns the string stored under "name", or null when absent.
        return bundle.getString("name");
    }

    public static void setHeadsUpContentView(Notification notification, RemoteViews remoteViews) {
        // Assigns the public field directly, replacing any earlier heads-up view.
        notification.headsUpContentView = remoteViews;
    }

    public static void setIconUri(MediaDescription.Builder builder, Uri iconUri) {
        builder.setIconUri(iconUri);
    }

    public static void putMetadataString(MediaMetadata.Builder builder, String key, String value) {
        builder.putString(key, value);
    }
}

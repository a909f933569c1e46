/*
 * Static one-call forwarders for PersistableBundle, View, media description, metadata, browser
 * item and session APIs.
 */
package app.compat;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.view.View;

public final class MediaItemHelper {

    public static String getBundleUri(PersistableBundle bundle) {
        // Returns the string stored under "uri", or null when that key has no mapping.
        return bundle.getString("uri");
    }

    public static void setDrawableHotspot(float x, float y, View view) {
        view.drawableHotspotChanged(x, y);
    }

    public static void setIconBitmap(MediaDescription.Builder builder, Bitmap iconBitmap) {
        builder.setIconBitmap(iconBitmap);
    }

    public static void putMetadataText(MediaMetadata.Builder builder, String key, CharSequence text) {
        builder.putText(key, text);
    }

    public static void writeItemToParcel(MediaBrowser.MediaItem item, Parcel dest) {
        // Flags 0 writes the item with no special parcelable flags.
        item.writeToParcel(dest, 0);
    }

    public static void clearQueue(MediaSession session) {
        // Passing null clears the session's play queue.
        session.setQueue(null);
    }
}

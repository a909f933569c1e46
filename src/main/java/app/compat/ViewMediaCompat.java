/*
 * One-call wrappers for View outline clipping, drawable lookup and media builder setters.
 */
package app.compat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.view.View;

public final class ViewMediaCompat {

    public static void setClipToOutline(View view) {
        // Always enables clipping to the outline. There is no way to turn it off through this
        // helper.
        view.setClipToOutline(true);
    }

    /**
     * Takes the resource id before the context, the reverse of the usual order.
     */
    public static Drawable getDrawable(int id, Context context) {
        return context.getDrawable(id);
    }

    public static void setMediaTitle(MediaDescription.Builder builder, CharSequence title) {
        builder.setTitle(title);
    }

    public static void putMediaBitmap(MediaMetadata.Builder builder, String key, Bitmap bitmap) {
        builder.putBitmap(key, bitmap);
    }
}

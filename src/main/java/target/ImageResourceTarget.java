/*
 * Glide's typed callback forwards to the untyped overload with no transition; that overload passes
 * the drawable to ImageViewTarget, and setResource puts it into the view.
 */
package target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.ResourceTransition;

/** A Glide target that shows the loaded drawable in its image view; subclasses add to onResourceReady. */
public class ImageResourceTarget extends ImageViewTarget<Drawable> {
    public ImageResourceTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Routing through the Object overload gives subclasses one method to override; Glide's
        // transition is dropped.
        onResourceReady((Object) resource, (ResourceTransition) null);
    }

    public void onResourceReady(Object resource, ResourceTransition transition) {
        // The cast throws if something other than a Drawable is passed in.
        super.onResourceReady((Drawable) resource, null);
    }

    @Override
    protected void setResource(Drawable resource) {
        view.setImageDrawable(resource);
    }
}

/*
 * Adapts CustomViewTarget's callbacks to two abstract hooks. A ready drawable goes to the untyped
 * onResourceReady with a null transition, and clearing calls onCleared.
 */
package target;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.ResourceTransition;

/** A Glide target sized by a view, whose subclass decides where the loaded image goes. */
public abstract class ViewResourceTarget extends CustomViewTarget<View, Drawable> {
    public ViewResourceTarget(View view) {
        super(view);
    }

    /**
     * Receives the loaded Drawable typed as Object; from this class, the transition is always
     * null.
     */
    public abstract void onResourceReady(Object resource, ResourceTransition transition);

    protected abstract void onCleared();

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        onResourceReady((Object) resource, (ResourceTransition) null);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        // The placeholder is not passed on, because onCleared takes no arguments.
        onCleared();
    }
}

/*
 * Load target for a theme item. When a resource arrives, it sets it as the background of the
 * binding's themePreview view, not of the TextView passed to the parent.
 */
package com.welrovan.toolboxlib.views;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import target.ViewResourceTarget;

import toolboxbinding.ToolboxThemeItemBinding;

import transition.ResourceTransition;

public final class ItemThumbnailTarget extends ViewResourceTarget {
    final ToolboxThemeItemBinding item;

    @Override
    public final void onResourceReady(Object obj, ResourceTransition transition) {
        // Assumes the loaded resource is a Drawable. A different type fails the cast.
        Drawable drawable = (Drawable) obj;
        this.item.themePreview.setBackgroundDrawable(drawable);
    }

    ItemThumbnailTarget(ToolboxThemeItemBinding binding, TextView textView) {
        super(textView);
        this.item = binding;
    }

    /**
     * Nothing is reset on clear, so the old thumbnail stays as the background.
     */
    @Override
    protected final void onCleared() {}

    /**
     * Load failures are ignored, and the current background stays.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {}
}

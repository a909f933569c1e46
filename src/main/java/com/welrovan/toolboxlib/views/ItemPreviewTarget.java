/*
 * Load target for a wallpaper item. When a resource arrives, it sets it as the background of the
 * binding's wallpaperPreview view rather than of the TextView the target was built with.
 */
package com.welrovan.toolboxlib.views;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import target.ViewResourceTarget;

import toolboxbinding.ToolboxWallpaperItemBinding;

import transition.ResourceTransition;

public final class ItemPreviewTarget extends ViewResourceTarget {
    final ToolboxWallpaperItemBinding item;

    @Override
    public final void onResourceReady(Object obj, ResourceTransition transition) {
        // The resource is cast to Drawable, so any other resource type throws ClassCastException.
        Drawable drawable = (Drawable) obj;
        this.item.wallpaperPreview.setBackgroundDrawable(drawable);
    }

    ItemPreviewTarget(ToolboxWallpaperItemBinding binding, TextView textView) {
        super(textView);
        this.item = binding;
    }

    /**
     * Empty on purpose: clearing the request leaves the last background in place.
     */
    @Override
    protected final void onCleared() {}

    /**
     * A failed load leaves the preview background unchanged and shows no placeholder.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {}
}

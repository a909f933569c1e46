/*
 * Image target for a feed card. After the parent target handles the loaded resource, it sets the
 * card's imageBackground view to the feed card background drawable, taken from feedView's
 * resources.
 */
package com.welrovan.theme.store.view;

import android.widget.ImageView;

import com.welrovan.os14.launcher.R;
import databinding.BaseCardImagesBinding;
import target.ImageResourceTarget;
import transition.ResourceTransition;

public final class FeedImageTarget extends ImageResourceTarget {
    final WallpaperFeedView feedView;
    final BaseCardImagesBinding binding;

    @Override
    public final void onResourceReady(Object obj, ResourceTransition transition) {
        // The parent handles the resource first, and only then is the card background applied.
        super.onResourceReady(obj, transition);
        binding.imageBackground.setBackgroundDrawable(feedView.getResources().getDrawable(R.drawable.feed_card_background));
    }

    /**
     * The binding supplies the background view, while imageView is the view handed to the parent
     * target.
     */
    FeedImageTarget(WallpaperFeedView feedView, BaseCardImagesBinding baseCardImagesBinding, ImageView imageView) {
        super(imageView);
        this.feedView = feedView;
        this.binding = baseCardImagesBinding;
    }
}

/*
 * Feeds RecyclerView scroll events to a Glide ListPreloader, wrapped in a ScrollPreloader, so
 * images for upcoming rows load ahead of time. The model and size providers decide which images to
 * fetch and at what size, and MAX_PRELOAD caps the look-ahead.
 */
package app.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

public final class PreloadScrollListener<T> extends RecyclerView.OnScrollListener {
    /** How many items past the visible ones have their images loaded early. */
    private static final int MAX_PRELOAD = 10;

    private final ScrollPreloader preloader;

    public PreloadScrollListener(@NonNull RequestManager requestManager,
            @NonNull ListPreloader.PreloadModelProvider modelProvider,
            @NonNull ListPreloader.PreloadSizeProvider sizeProvider) {
        ListPreloader<T> recyclerPreloader =
                new ListPreloader<>(requestManager, modelProvider, sizeProvider, MAX_PRELOAD);
        this.preloader = new ScrollPreloader(recyclerPreloader);
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        this.preloader.onScrolled(view, dx, dy);
    }
}

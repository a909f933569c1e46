package app.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.request.RequestConfig;

import com.bumptech.glide.j_2;

import app.config.ScrollConfig;

/**
 * Forwards RecyclerView scroll events to a Glide preloader so images just past the visible rows
 * start loading early.
 */
public final class PreloadScrollListener<T> extends RecyclerView.OnScrollListener {
    private final ScrollPreloader preloader;

    public PreloadScrollListener(@NonNull j_2 requestManager, @NonNull RequestConfig requestConfig, @NonNull ScrollConfig scrollConfig) {
        // T is the item model type the preloader requests images for; it is fixed here and not
        // checked.
        com.bumptech.glide.f_2<T> recyclerPreloader = new com.bumptech.glide.f_2<>(requestManager, requestConfig, scrollConfig);
        this.preloader = new ScrollPreloader(recyclerPreloader);
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        this.preloader.onScrolled(view, dx, dy);
    }
}

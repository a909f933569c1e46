package app.config;

import com.bumptech.glide.ListPreloader;

/** The size to preload an item's image at. */
public interface ScrollConfig<T> extends ListPreloader.PreloadSizeProvider<T> {
}

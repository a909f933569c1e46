package app.request;

import com.bumptech.glide.ListPreloader;

/** The items to preload at a position, and the request for each. */
public interface RequestConfig<T> extends ListPreloader.PreloadModelProvider<T> {
}

package com.bumptech.glide;

/** Glide's list preloader, loading the images of the next 10 items past the visible ones. */
public class f_2<T> extends ListPreloader<T> {
    public f_2(RequestManager requestManager, PreloadModelProvider<T> models, PreloadSizeProvider<T> sizes) {
        super(requestManager, models, sizes, 10);
    }
}

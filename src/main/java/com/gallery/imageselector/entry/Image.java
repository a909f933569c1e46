package com.gallery.imageselector.entry;

import android.net.Uri;

/**
 * One picture the selector can offer: its file path and the Uri it is read through.
 */
public class Image {
    /**
     * No equals of its own; the selector compares images by path instead.
     */
    private final String path;
    private final Uri uri;

    public Image(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }
}

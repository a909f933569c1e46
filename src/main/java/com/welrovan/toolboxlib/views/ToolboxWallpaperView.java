package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.Serializable;

/** The toolbox's wallpaper suggestions. */
public class ToolboxWallpaperView extends FrameLayout {
    public ToolboxWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A suggested wallpaper: its thumbnail and name. */
    public static class WallpaperItem implements Serializable {
        public final String thumbUrl;
        public final String name;

        public WallpaperItem(String thumbUrl, String name) {
            this.thumbUrl = thumbUrl;
            this.name = name;
        }
    }

    /** A shown suggestion. */
    public static class WallpaperBean {
        private final WallpaperItem item;

        public WallpaperBean(WallpaperItem item) {
            this.item = item;
        }

        public WallpaperItem getWallpaperItem() {
            return item;
        }
    }
}

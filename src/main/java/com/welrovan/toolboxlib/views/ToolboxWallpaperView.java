/*
 * Shows the toolbox's wallpaper suggestions as a row of tiles inflated directly into a container.
 * Unlike the theme row, it keeps no list of beans: each tile's WallpaperBean is created for it and
 * lives only inside its ActionClickListener. Each tile shows the item's name and loads its
 * thumbnail into an ItemPreviewTarget.
 */
package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.welrovan.toolboxlib.R;

import java.io.Serializable;
import java.util.List;

import app.store.action.ActionClickListener;
import toolboxbinding.ToolboxWallpaperItemBinding;
import toolboxbinding.ToolboxWallpaperLayoutBinding;

/** The toolbox's row of wallpapers, each a preview with its name; a tap picks it. */
public class ToolboxWallpaperView extends FrameLayout {
    /** A suggested wallpaper: its thumbnail and name. */
    public static class WallpaperItem implements Serializable {
        public final String thumbUrl;
        public final String name;

        /**
         * The arguments come in the order thumbnail then name, the reverse of ThemeItem's name
         * then preview.
         */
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

    private final ToolboxWallpaperLayoutBinding mBinding;

    public ToolboxWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.toolbox_wallpaper_layout, this, true);
    }

    public void setItems(List<WallpaperItem> items) {
        // Cleared first so a repeated call replaces the tiles instead of appending; an empty list
        // leaves the row empty.
        mBinding.wallpaperList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (WallpaperItem item : items) {
            ToolboxWallpaperItemBinding tile = DataBindingUtil.inflate(inflater, R.layout.toolbox_wallpaper_item,
                    mBinding.wallpaperList, true);
            tile.wallpaperName.setText(item.name);
            // A fresh bean per tile; nothing else keeps a reference to it.
            tile.getRoot().setOnClickListener(new ActionClickListener(new WallpaperBean(item), this, 2));
            Glide.with(this).load(item.thumbUrl).into(new ItemPreviewTarget(tile, tile.wallpaperName));
        }
    }
}

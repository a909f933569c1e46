/*
 * Shows the toolbox's theme suggestions as a row of tiles inflated directly into a container, with
 * no adapter. setItems clears both the beans and the tiles, then for each item inflates a tile
 * attached to the list and sets its name. It gives the tile a click listener holding the tile's
 * index and bean, starts the preview load into an ItemThumbnailTarget, and records the bean.
 * getThemeBeans exposes that same list, whose order matches the tiles.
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
import java.util.ArrayList;
import java.util.List;

import toolbox.theme.ThemeViewItemClickListener;
import toolboxbinding.ToolboxThemeItemBinding;
import toolboxbinding.ToolboxThemeLayoutBinding;

/** The toolbox's row of themes, each a preview with its name; a tap picks it. */
public class ToolboxThemeView extends FrameLayout {
    /** A suggested theme: its name and preview image. */
    public static class ThemeItem implements Serializable {
        public final String name;
        public final String previewUrl;

        public ThemeItem(String name, String previewUrl) {
            this.name = name;
            this.previewUrl = previewUrl;
        }
    }

    /** A theme as the row shows it. */
    public static class ThemeBean {
        private final ThemeItem mItem;

        /**
         * Package-private, so beans are only created by this view's package.
         */
        ThemeBean(ThemeItem item) {
            mItem = item;
        }

        public ThemeItem getThemeItem() {
            return mItem;
        }
    }

    private final ToolboxThemeLayoutBinding mBinding;
    /**
     * Kept in the same order as the tiles in themeList, so a tile's index is its bean's index
     * here.
     */
    private final ArrayList<ThemeBean> mBeans = new ArrayList<>();

    public ToolboxThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.toolbox_theme_layout, this, true);
    }

    /**
     * Returns the live list, not a copy; a later setItems changes what callers already hold.
     */
    public List<ThemeBean> getThemeBeans() {
        return mBeans;
    }

    public void setItems(List<ThemeItem> items) {
        // Both are cleared so indices start again at 0 and no old tile remains.
        mBeans.clear();
        mBinding.themeList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ThemeItem item : items) {
            ThemeBean bean = new ThemeBean(item);
            ToolboxThemeItemBinding tile = DataBindingUtil.inflate(inflater, R.layout.toolbox_theme_item,
                    mBinding.themeList, true);
            tile.themeName.setText(item.name);
            // mBeans.size() is read before the add, so it equals this tile's index: the first tile
            // gets 0, the second 1.
            tile.getRoot().setOnClickListener(new ThemeViewItemClickListener(this, mBeans.size(), bean));
            Glide.with(this).load(item.previewUrl).into(new ItemThumbnailTarget(tile, tile.themeName));
            mBeans.add(bean);
        }
    }
}

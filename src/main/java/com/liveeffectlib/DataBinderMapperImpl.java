/*
 * Resolves the theme_item layout to ThemeItemBinding; for any other layout or tag this mapper
 * gives null or 0.
 */
package com.liveeffectlib;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.R;

import databinding.ThemeItemBinding;

/** Data-binding mapper of the live-effect module: it owns theme_item. */
public class DataBinderMapperImpl extends com.extra.iconshape.DataBinderMapperImpl {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Both checks must pass: the layout id and the root's tag "layout/theme_item_0". A view of
        // that layout without this tag gets null.
        if (layoutId == R.layout.theme_item && "layout/theme_item_0".equals(view.getTag())) {
            return new ThemeItemBinding(view, component);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means this mapper has no layout for the tag.
        return "layout/theme_item_0".equals(tag) ? R.layout.theme_item : 0;
    }
}

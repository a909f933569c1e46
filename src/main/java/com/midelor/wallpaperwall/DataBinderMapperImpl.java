/*
 * Maps this module's two data-binding layouts to their generated binding classes. layoutIdToCode
 * turns a layout resource id into a small code. getDataBinder then uses that code and the root
 * view's tag to choose and build the binding, and getLayoutId maps a tag back to a layout id. Only
 * the "_all" variable name is registered, and the base adapters mapper is added through
 * collectDependencies.
 */
package com.midelor.wallpaperwall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wallpaperwallbinding.WallpaperWallPreviewImageItemBindingImpl;
import wallpaperwallbinding.WallpaperWallPreviewLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource id to code: 1 for the image item and 2 for the preview layout. Any
     * other id is absent and reads as 0.
     */
    private static final SparseIntArray layoutIdToCode;

    private static final class LayoutIdHolder {
        /**
         * Maps each layout tag to its resource id, for getLayoutId. Holding it in a nested class
         * means the map is built only when that class is first used.
         */
        static final HashMap<String, Integer> tagToLayoutId;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(2);
            tagToLayoutId = hashMap;
            hashMap.put("layout/wallpaper_wall_preview_image_item_0", R.layout.wallpaper_wall_preview_image_item);
            tagToLayoutId.put("layout/wallpaper_wall_preview_layout_0", R.layout.wallpaper_wall_preview_layout);
        }
    }

    private static final class BrIdHolder {
        /**
         * Only index 0, "_all", is registered, so convertBrIdToString returns null for any other
         * id.
         */
        static final SparseArray<String> brIdToName;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            brIdToName = sparseArray;
            sparseArray.put(0, "_all");
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        layoutIdToCode = sparseIntArray;
        sparseIntArray.put(R.layout.wallpaper_wall_preview_image_item, 1);
        sparseIntArray.put(R.layout.wallpaper_wall_preview_layout, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // Returns the base adapters mapper as the one dependency, so layouts from that library are
        // resolved by its own mapper.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        return BrIdHolder.brIdToName.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // SparseIntArray.get returns 0 for a missing key. So a layout not listed here gets code 0
        // and null is returned.
        int i2 = layoutIdToCode.get(i);
        if (i2 <= 0) {
            return null;
        }
        // The root tag, for example "layout/wallpaper_wall_preview_layout_0", must match the
        // layout the code was found for. A null tag throws, and any other tag throws
        // IllegalArgumentException.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (i2 == 1) {
            if ("layout/wallpaper_wall_preview_image_item_0".equals(tag)) {
                return new WallpaperWallPreviewImageItemBindingImpl(view, dataBindingComponent);
            }
            throw new IllegalArgumentException("The tag for wallpaper_wall_preview_image_item is invalid. Received: " + tag);
        } else if (i2 != 2) {
            return null;
        } else {
            if ("layout/wallpaper_wall_preview_layout_0".equals(tag)) {
                return new WallpaperWallPreviewLayoutBindingImpl(view, dataBindingComponent);
            }
            throw new IllegalArgumentException("The tag for wallpaper_wall_preview_layout is invalid. Received: " + tag);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // No layout here is built from several roots. The array form only checks that the first
        // view has a tag when the layout is known, and it always returns null.
        if (viewArr != null && viewArr.length != 0 && layoutIdToCode.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // Null or unknown tags give 0, for example "layout/other_0" yields 0, and a known tag
        // gives its layout resource id.
        if (str == null || (num = LayoutIdHolder.tagToLayoutId.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }
}

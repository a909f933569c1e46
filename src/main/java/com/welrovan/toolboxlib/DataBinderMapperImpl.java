/*
 * Maps the seven toolbox layouts to their generated data-binding classes. layoutIdToCode turns a
 * layout resource id into a code from 1 to 7. getDataBinder checks the root view's tag against
 * that layout's expected tag and builds the matching binding. getLayoutId maps a tag back to the
 * resource id. Only the "_all" variable name is registered, and the base adapters mapper is added
 * through collectDependencies.
 */
package com.welrovan.toolboxlib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import toolboxbinding.ToolboxItemViewBindingImpl;
import toolboxbinding.ToolboxLibActivityLayoutBindingImpl;
import toolboxbinding.ToolboxThemeItemBindingImpl;
import toolboxbinding.ToolboxThemeLayoutBindingImpl;
import toolboxbinding.ToolboxWallpaperItemBindingImpl;
import toolboxbinding.ToolboxWallpaperLayoutBindingImpl;
import toolboxbinding.ToolboxWeatherIos14WidgetLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout resource id to code, 1 to 7, in the order the layouts are listed. An id that is not
     * listed reads as 0.
     */
    private static final SparseIntArray layoutIdToCode;

    private static final class LayoutIdHolder {
        /**
         * Tag to layout id, one entry per layout. The tag is "layout/" plus the layout name plus
         * "_0".
         */
        static final HashMap<String, Integer> tagToLayoutId;

        static {
            // Sized 7 for the seven entries below.
            HashMap<String, Integer> hashMap = new HashMap<>(7);
            tagToLayoutId = hashMap;
            hashMap.put("layout/toolbox_item_view_0", R.layout.toolbox_item_view);
            tagToLayoutId.put("layout/toolbox_lib_activity_layout_0", R.layout.toolbox_lib_activity_layout);
            tagToLayoutId.put("layout/toolbox_theme_item_0", R.layout.toolbox_theme_item);
            tagToLayoutId.put("layout/toolbox_theme_layout_0", R.layout.toolbox_theme_layout);
            tagToLayoutId.put("layout/toolbox_wallpaper_item_0", R.layout.toolbox_wallpaper_item);
            tagToLayoutId.put("layout/toolbox_wallpaper_layout_0", R.layout.toolbox_wallpaper_layout);
            tagToLayoutId.put("layout/toolbox_weather_ios14_widget_layout_0", R.layout.toolbox_weather_ios14_widget_layout);
        }
    }

    private static final class BrIdHolder {
        /**
         * Only index 0, "_all", is present, so other ids convert to null.
         */
        static final SparseArray<String> brIdToName;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            brIdToName = sparseArray;
            sparseArray.put(0, "_all");
        }
    }

    static {
        // The codes here must match the switch cases in getDataBinder. A layout added to one table
        // but not the other would fall to the default case and get null.
        SparseIntArray sparseIntArray = new SparseIntArray(7);
        layoutIdToCode = sparseIntArray;
        sparseIntArray.put(R.layout.toolbox_item_view, 1);
        sparseIntArray.put(R.layout.toolbox_lib_activity_layout, 2);
        sparseIntArray.put(R.layout.toolbox_theme_item, 3);
        sparseIntArray.put(R.layout.toolbox_theme_layout, 4);
        sparseIntArray.put(R.layout.toolbox_wallpaper_item, 5);
        sparseIntArray.put(R.layout.toolbox_wallpaper_layout, 6);
        sparseIntArray.put(R.layout.toolbox_weather_ios14_widget_layout, 7);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the base adapters mapper as the single dependency, so its layouts are resolved
        // there.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        // Returns "_all" for 0 and null for any other id.
        return BrIdHolder.brIdToName.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Unknown layouts get code 0 from SparseIntArray.get and return null, leaving them to
        // other mappers.
        int i2 = layoutIdToCode.get(i);
        if (i2 <= 0) {
            return null;
        }
        // Every known layout must have a tag on its root. A missing tag throws before the code is
        // examined.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only its own "_0" tag. For example, code 3 with tag
        // "layout/toolbox_theme_layout_0" throws IllegalArgumentException instead of building the
        // wrong binding.
        switch (i2) {
            case 1:
                if ("layout/toolbox_item_view_0".equals(tag)) {
                    return new ToolboxItemViewBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for toolbox_item_view is invalid. Received: " + tag);
            case 2:
                if ("layout/toolbox_lib_activity_layout_0".equals(tag)) {
                    return new ToolboxLibActivityLayoutBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for toolbox_lib_activity_layout is invalid. Received: " + tag);
            case 3:
                if ("layout/toolbox_theme_item_0".equals(tag)) {
                    return new ToolboxThemeItemBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for toolbox_theme_item is invalid. Received: " + tag);
            case 4:
                if ("layout/toolbox_theme_layout_0".equals(tag)) {
                    return new ToolboxThemeLayoutBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for toolbox_theme_layout is invalid. Received: " + tag);
            case 5:
                if ("layout/toolbox_wallpaper_item_0".equals(tag)) {
                    return new ToolboxWallpaperItemBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for toolbox_wallpaper_item is invalid. Received: " + tag);
            case 6:
                if ("layout/toolbox_wallpaper_layout_0".equals(tag)) {
                    return new ToolboxWallpaperLayoutBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for toolbox_wallpaper_layout is invalid. Received: " + tag);
            case 7:
                if ("layout/toolbox_weather_ios14_widget_layout_0".equals(tag)) {
                    return new ToolboxWeatherIos14WidgetLayoutBindingImpl(view, dataBindingComponent);
                }
                throw new IllegalArgumentException("The tag for toolbox_weather_ios14_widget_layout is invalid. Received: " + tag);
            // Reached only if the code table holds a value outside 1 to 7.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // None of these layouts has several roots. For a known layout the array form only checks
        // that the first view has a tag, and it always returns null.
        if (viewArr != null && viewArr.length != 0 && layoutIdToCode.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // Null or unknown tags give 0, and a known tag gives its layout resource id.
        if (str == null || (num = LayoutIdHolder.tagToLayoutId.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }
}

/*
 * Holds the icon-shape page's views in public final fields that a subclass constructor fills once,
 * after handing the component and root to StaticBinding. Callers then reach each view directly
 * through its field.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import wallpaperwallbinding.StaticBinding;

/** The icon-shape page: the theme's wallpaper with preview icons, the strip of shapes, "apply". */
public abstract class ThemeIconShapeLayoutBinding extends StaticBinding {
    public final View themeSelectGoto;
    public final View changeIconShape;
    public final ImageView themeIv;
    public final RecyclerView previewRv;
    public final RecyclerView iconShapeRv;

    /**
     * Each view is stored exactly as passed, with no null check, so a view that is not there stays
     * null in its field.
     */
    protected ThemeIconShapeLayoutBinding(Object component, View root, View themeSelectGoto, View changeIconShape,
            ImageView themeIv, RecyclerView previewRv, RecyclerView iconShapeRv) {
        super(component, root);
        this.themeSelectGoto = themeSelectGoto;
        this.changeIconShape = changeIconShape;
        this.themeIv = themeIv;
        this.previewRv = previewRv;
        this.iconShapeRv = iconShapeRv;
    }
}

/*
 * Holds one theme card's five views in public final fields set once by a subclass constructor. The
 * component and root go to StaticBinding first.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wallpaperwallbinding.StaticBinding;

/** A theme card: thumbnail with a home-screen preview over it, the theme's name and a check mark. */
public abstract class ThemeSelectItemLayoutBinding extends StaticBinding {
    public final ImageView themeIv;
    public final RecyclerView themePreviewRv;
    public final TextView themeCheckTv;
    public final View themeSelectBg;
    public final RadioButton themeCheckIv;

    /**
     * The five views are stored one-to-one with their fields, so the subclass's lookups must pass
     * them in exactly this parameter order.
     */
    protected ThemeSelectItemLayoutBinding(Object component, View root, ImageView themeIv,
            RecyclerView themePreviewRv, TextView themeCheckTv, View themeSelectBg, RadioButton themeCheckIv) {
        super(component, root);
        this.themeIv = themeIv;
        this.themePreviewRv = themePreviewRv;
        this.themeCheckTv = themeCheckTv;
        this.themeSelectBg = themeSelectBg;
        this.themeCheckIv = themeCheckIv;
    }
}

/*
 * Holds the theme chooser page's three views in public final fields set once by a subclass
 * constructor, after StaticBinding gets the component and root.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import wallpaperwallbinding.StaticBinding;

/** The theme chooser page: title, the row of theme cards, the "next" button. */
public abstract class ThemeSelectLayoutBinding extends StaticBinding {
    public final View selectTheme;
    public final RecyclerView selectRv;
    public final View themeSelectGoto;

    /**
     * Views are stored as given and never replaced later.
     */
    protected ThemeSelectLayoutBinding(Object component, View root, View selectTheme, RecyclerView selectRv,
            View themeSelectGoto) {
        super(component, root);
        this.selectTheme = selectTheme;
        this.selectRv = selectRv;
        this.themeSelectGoto = themeSelectGoto;
    }
}

/*
 * Builds the chooser page's binding from three id lookups under its root.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welrovan.os14.launcher.R;

public class ThemeSelectLayoutBindingImpl extends ThemeSelectLayoutBinding {
    public ThemeSelectLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root, root.findViewById(R.id.select_theme), root.findViewById(R.id.select_rv),
                root.findViewById(R.id.theme_select_goto));
        // Runs once every field has been assigned by super().
        bindRoot(root);
    }
}

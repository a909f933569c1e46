package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import wallpaperwallbinding.StaticBinding;

/** The iOS-style clock widget, 4 x 2. No view is bound by name. */
public class ClockWidgetIos4x2BindingImpl extends StaticBinding {
    /**
     * Hands the root to StaticBinding and to bindRoot; nothing else is looked up.
     */
    public ClockWidgetIos4x2BindingImpl(View root, DataBindingComponent component) {
        super(component, root);
        bindRoot(root);
    }
}

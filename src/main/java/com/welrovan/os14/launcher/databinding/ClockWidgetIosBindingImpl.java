package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import wallpaperwallbinding.StaticBinding;

/** The iOS-style clock widget, a layout of several roots (time, date). No view is bound by name. */
public class ClockWidgetIosBindingImpl extends StaticBinding {
    /**
     * roots must hold at least one view; only roots[0] is used, the others are ignored.
     */
    public ClockWidgetIosBindingImpl(DataBindingComponent component, View[] roots) {
        super(component, roots[0]);
        bindRoot(roots[0]);
    }
}

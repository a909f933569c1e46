package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import wallpaperwallbinding.StaticBinding;

/** A choice among a setting's values. No view is bound by name. */
public class ActivitySettingChooseBindingImpl extends StaticBinding {
    /**
     * Hands the root to StaticBinding and to bindRoot; no child view is looked up.
     */
    public ActivitySettingChooseBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
        bindRoot(root);
    }
}

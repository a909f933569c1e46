package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import wallpaperwallbinding.StaticBinding;

/** The premium offer: everything. No view is bound by name. */
public class ActivityPrimeSubSectionAllBindingImpl extends StaticBinding {
    /**
     * Hands the root to StaticBinding and to bindRoot; no child view is looked up.
     */
    public ActivityPrimeSubSectionAllBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
        bindRoot(root);
    }
}

package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import wallpaperwallbinding.StaticBinding;

/** A section of the premium offer. No view is bound by name. */
public class ActivityPrimeSubSectionBindingImpl extends StaticBinding {
    /**
     * Hands the root to StaticBinding and to bindRoot; no child view is looked up.
     */
    public ActivityPrimeSubSectionBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
        bindRoot(root);
    }
}

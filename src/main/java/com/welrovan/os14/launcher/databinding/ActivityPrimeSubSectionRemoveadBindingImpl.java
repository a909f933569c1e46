package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import wallpaperwallbinding.StaticBinding;

/** The premium offer: no ads. No view is bound by name. */
public class ActivityPrimeSubSectionRemoveadBindingImpl extends StaticBinding {
    /**
     * Hands the root to StaticBinding and to bindRoot; no child view is looked up.
     */
    public ActivityPrimeSubSectionRemoveadBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
        bindRoot(root);
    }
}

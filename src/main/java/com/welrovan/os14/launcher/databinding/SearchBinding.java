/*
 * Abstract binding for the search layout that exposes seven named views as final fields, among
 * them a BlurConstraintLayout parent and a RelativeLayout container; a concrete subclass fills
 * them through the protected constructor.
 */
package com.welrovan.os14.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.slidingmenu.lib.BlurConstraintLayout;

public abstract class SearchBinding extends ViewDataBinding {

    @NonNull
    public final View bottom;

    @NonNull
    public final View helperView;

    @NonNull
    public final BlurConstraintLayout parent;

    @NonNull
    public final RelativeLayout searchContainer;

    @NonNull
    public final FrameLayout searchDark;

    @NonNull
    public final View searchEngine;

    @NonNull
    public final View searchResult;

    /**
     * Fields are assigned exactly as passed, with no null checks.
     */
    protected SearchBinding(Object dataBindingComponent, View root, View bottom, View helperView,
        BlurConstraintLayout parent, RelativeLayout searchContainer, FrameLayout searchDark,
        View searchEngine, View searchResult) {
        // Passes 0 observed local fields, so the binding registers no change listeners and needs
        // no field ids.
        super(dataBindingComponent, root, 0);
        this.bottom = bottom;
        this.helperView = helperView;
        this.parent = parent;
        this.searchContainer = searchContainer;
        this.searchDark = searchDark;
        this.searchEngine = searchEngine;
        this.searchResult = searchResult;
    }

}

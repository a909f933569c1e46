package com.welrovan.os14.launcher.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.slidingmenu.lib.BlurConstraintLayout;

/** The sliding menu's search panel; it has no variables, so there is nothing to bind. */
public class SearchBindingImpl extends SearchBinding {
    public SearchBindingImpl(View root, DataBindingComponent component) {
        // root must be a BlurConstraintLayout, or the cast throws. Each findViewById is typed by
        // the parameter it fills.
        super(component, root, root.findViewById(R.id.bottom), root.findViewById(R.id.helper_view),
                (BlurConstraintLayout) root, root.findViewById(R.id.search_container), root.findViewById(R.id.search_dark),
                root.findViewById(R.id.search_engine), root.findViewById(R.id.search_result));
        // Clears the layout's plain tag before setRootTag ties the root view to this binding.
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * There are no variables or observed fields, so the binding methods below do nothing.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings has no work here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Concrete binding for the flip-widget edit panel. mapBindings fills an eight-slot array in which
 * slot 0 is the root ConstraintLayout and slots 1 to 7 hold the seven item views registered in the
 * static block. The private constructor passes them to the superclass in item order with the root
 * last. The binding carries no variables, so mDirtyFlags alone tracks whether a rebind is pending.
 */
package com.welrovan.os14.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.os14.launcher.R;

public final class FlipWidgetItemEditLayoutBindingImpl extends FlipWidgetItemEditLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.widget_config_color_item_1, 1);
        sViewsWithIds.put(R.id.widget_config_color_item_2, 2);
        sViewsWithIds.put(R.id.widget_config_color_item_3, 3);
        sViewsWithIds.put(R.id.widget_config_color_item_4, 4);
        sViewsWithIds.put(R.id.widget_config_color_item_5, 5);
        sViewsWithIds.put(R.id.widget_config_color_item_6, 6);
        sViewsWithIds.put(R.id.widget_config_color_item_7, 7);
    }

    /**
     * All bits are set at construction; invalidateAll narrows this to 1 and executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1;

    public FlipWidgetItemEditLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        // 8 slots are the root plus the seven ids above, so adding an item id means raising this
        // count.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private FlipWidgetItemEditLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // mapBindings stores the root at slot 0, so it is passed last to match the
        // widgetConfigColorLayout parameter.
        super(component, root, (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[2],
            (ShapeableImageView) bindings[3], (ShapeableImageView) bindings[4],
            (ShapeableImageView) bindings[5], (ShapeableImageView) bindings[6],
            (ShapeableImageView) bindings[7], (ConstraintLayout) bindings[0]);
        // Clears the root's mapping tag before setRootTag puts the binding's own tag on it.
        this.widgetConfigColorLayout.setTag(null);
        setRootTag(root);
        // Forces the first rebind request, so hasPendingBindings stays true until a frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing the value, since the superclass declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete view binding for one flip-widget configuration row. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated row once and fill a six-slot array indexed by the
 * numbers in sViewsWithIds. The private constructor then casts those slots into the superclass
 * fields. The binding has no variables or observed fields, so its only state is mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.welrovan.os14.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.views.InterceptFrameLayout;

public final class FlipWidgetConfigItemBindingImpl extends FlipWidgetConfigItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit is set before the constructor runs; invalidateAll then narrows it
     * to 1, and only executeBindings brings it back to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(2131298658, 1);
        sViewsWithIds.put(R.id.widget_preview, 2);
        sViewsWithIds.put(R.id.widget_title, 3);
        sViewsWithIds.put(R.id.widget_edit, 4);
        sViewsWithIds.put(R.id.widget_delete, 5);
    }

    public FlipWidgetConfigItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        // 6 is the slot count: slot 0 is the root and slots 1 to 5 are the ids registered above,
        // so a new id needs its own slot and a larger count.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private FlipWidgetConfigItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[5],
                (ImageView) bindings[4], (InterceptFrameLayout) bindings[2], (TextView) bindings[3]);
        // Clears the tag left on the view during mapping, before setRootTag puts this binding's
        // own tag on the root.
        flipWidgetItem.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once on the next
        // frame.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notice never marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId and stores nothing, since the row declares no variables.
        return true;
    }

}

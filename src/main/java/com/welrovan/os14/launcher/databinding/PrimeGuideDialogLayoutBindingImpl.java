/*
 * Concrete binding for the prime guide dialog layout. The static block assigns slots 1 to 7 to
 * seven view ids, and mapBindings fills an eight-slot array with the root ConstraintLayout at slot
 * 0. The private constructor reorders the slots into the superclass parameter order. mDirtyFlags
 * is the only state and uses a single bit.
 */
package com.welrovan.os14.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

public final class PrimeGuideDialogLayoutBindingImpl extends PrimeGuideDialogLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.watch_video, 1);
        sViewsWithIds.put(R.id.watch_video_msg, 2);
        sViewsWithIds.put(R.id.watch_video_count, 3);
        sViewsWithIds.put(R.id.watch_button, 4);
        sViewsWithIds.put(R.id.watch_button_got, 5);
        sViewsWithIds.put(R.id.get_vip, 6);
        sViewsWithIds.put(R.id.prime_msg, 7);
    }

    /**
     * -1 marks everything pending until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public PrimeGuideDialogLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private PrimeGuideDialogLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order differs from parameter order: getVip comes from slot 6, watchButton from slot
        // 4 and watchVideoMsg from slot 2, each matching the id registered at that slot.
        super(component, root, (FrameLayout) bindings[6], (ConstraintLayout) bindings[0],
            (TextView) bindings[7], (TextView) bindings[4], (ImageView) bindings[5],
            (FrameLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // Clears the root's mapping tag; setRootTag then attaches this binding to it.
        this.primeGuideContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * When this binding is nested, the containing activity binding also calls this from its own
     * invalidateAll.
     */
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind step, and it is what the containing binding reaches
        // through executeBindingsOn.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

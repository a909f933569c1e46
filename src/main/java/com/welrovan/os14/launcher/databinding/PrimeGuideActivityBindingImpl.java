/*
 * Concrete binding for the prime guide activity layout that nests the binding of an included
 * prime_guide_dialog_layout. sIncludes tells mapBindings that the view at slot 1 holds that
 * include, whose binding goes to slot 2, and the WebView id maps to slot 3. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings are each forwarded to the nested
 * binding. onFieldChange marks this binding dirty when the nested binding reports a whole-binding
 * change.
 */
package com.welrovan.os14.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welrovan.os14.launcher.R;

public final class PrimeGuideActivityBindingImpl extends PrimeGuideActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 is the total slot count and must match the 4 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Slot 1 is the ConstraintLayout holding the include; the included binding is built from
        // the layout id given here and stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"prime_guide_dialog_layout"},
            new int[] {2},
            new int[] {R.layout.prime_guide_dialog_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 3);
    }

    /**
     * Bit 0x1 tracks a change in the included binding and bit 0x2 this binding's own invalidation;
     * -1 sets both.
     */
    private long mDirtyFlags = -1;

    public PrimeGuideActivityBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private PrimeGuideActivityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is the NestedScrollView root and slot 1 the ConstraintLayout; these two only have
        // their mapping tags cleared and get no fields.
        super(component, root, (PrimeGuideDialogLayoutBinding) bindings[2], (WebView) bindings[3]);
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Makes this binding the container of the nested one, so a rebind requested by the nested
        // binding is routed through this one.
        setContainedBinding(this.primeGuideContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own bit; the nested binding is invalidated separately on
                // the next line.
                mDirtyFlags = 0x2L;
        }
        primeGuideContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the nested binding also counts, so callers see pending work anywhere
        // in the pair.
        if (primeGuideContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding follows the same lifecycle.
        this.primeGuideContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding, the single slot reserved by the superclass
            // constructor.
            case 0 :
                return onChangePrimeGuideContainer((com.welrovan.os14.launcher.databinding.PrimeGuideDialogLayoutBinding) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means the whole included binding changed
    private boolean onChangePrimeGuideContainer(com.welrovan.os14.launcher.databinding.PrimeGuideDialogLayoutBinding PrimeGuideContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in 0x1 instead of assigning, so a pending 0x2 from invalidateAll is
                    // kept; returning true asks the framework to rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work after this binding's flags are cleared, so one
        // executeBindings settles both.
        executeBindingsOn(primeGuideContainer);
    }
}

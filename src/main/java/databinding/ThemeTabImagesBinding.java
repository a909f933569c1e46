/*
 * Binds a layout with a LinearLayout root, a tab strip, left and right image views and a
 * ViewPager. The constructor locates five slots, hands four views to the parent binding and then
 * marks the binding dirty. There are no variables, so executeBindings only clears mDirtyFlags, and
 * hasPendingBindings stays true between invalidateAll and that reset.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeTab;
import com.welrovan.os14.launcher.R;

public final class ThemeTabImagesBinding extends ThemeTabHeaderBinding {
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds 1 from invalidateAll until executeBindings writes 0; it is read and written only under
     * the object lock.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.theme_tab, 1);
        sViewsWithIds.put(R.id.tab_right, 2);
        sViewsWithIds.put(R.id.tab_left, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public ThemeTabImagesBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Five slots: the root plus the four mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private ThemeTabImagesBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The parent receives the tab, then tab_left (slot 3), then tab_right (slot 2), then the
        // pager. Passing the slots in id-map order would swap the two images.
        super(dataBindingComponent, view, (ThemeTab) bindings[1], (ImageView) bindings[3], (ImageView) bindings[2], (ViewPager) bindings[4]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change can start a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

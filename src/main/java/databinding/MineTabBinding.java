/*
 * Binds a layout whose root LinearLayout holds a tab strip and a ViewPager, but exposes none of
 * them, since the parent constructor takes only the component and root. The constructor still
 * casts the two located views, so a layout with the wrong view types fails at construction.
 * Rebinding only clears mDirtyFlags, because there are no variables or observed fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeTab;
import com.welrovan.os14.launcher.R;

public final class MineTabBinding extends EmptyBaseBinding {
    /**
     * Gives the slot numbers for the tab (1) and the pager (2); slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.theme_tab, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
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

    public MineTabBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Three slots: the root plus the two mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private MineTabBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view);
        // Views without a field are only type-checked
        ThemeTab themeTab = (ThemeTab) bindings[1];
        ViewPager viewPager = (ViewPager) bindings[2];
        // Made nonzero before invalidateAll runs; invalidateAll then sets it to 1 and requests the
        // first rebind.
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
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and value without storing anything.
        return true;
    }
}

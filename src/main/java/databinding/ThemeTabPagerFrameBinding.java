/*
 * Binds a layout with a FrameLayout root that contains a tab strip, a ViewPager and three image
 * views. The constructor exposes the tab, pager and two images through the parent's fields, casts
 * the third image only to check its type and keeps the root in mboundView0. mDirtyFlags, under the
 * object lock, records whether a rebind is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeTab;
import com.welrovan.os14.launcher.R;

public final class ThemeTabPagerFrameBinding extends BaseThemeTabPagerImagesBinding {
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    /**
     * The root FrameLayout from slot 0, assigned once in the constructor.
     */
    private final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.theme_tab, 1);
        sViewsWithIds.put(R.id.wallpaper_search_button, 2);
        // This key, given as a literal number, maps its view to slot 3, which the constructor only
        // casts to ImageView.
        sViewsWithIds.put(2131298560, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.wallpaper_3d_button, 5);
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

    public ThemeTabPagerFrameBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Six slots: the root plus ids mapped to 1 to 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private ThemeTabPagerFrameBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // imageView1 receives slot 5, the wallpaper_3d_button view, and imageView2 receives slot
        // 2, the wallpaper_search_button view; the ids are not passed in slot order.
        super(dataBindingComponent, view, (ThemeTab) bindings[1], (ViewPager) bindings[4], (ImageView) bindings[5], (ImageView) bindings[2]);
        // View without a field is only type-checked
        ImageView imageView3 = (ImageView) bindings[3];
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        // The root is the only view this class keeps beyond the parent's fields.
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        synchronized (this) {
            // Resetting to 0 completes the rebind, since no variable values are applied to views.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

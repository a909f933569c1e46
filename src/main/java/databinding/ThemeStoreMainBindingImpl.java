/*
 * Binds the store's main screen layout. mapBindings fills eleven slots, and six of them go to
 * ThemeStoreMainBinding's fields: an app bar, a frame, two ViewPager2s, a divider view and a
 * CustomRecyclerView. If a view is found in slot 2, it is passed to IncludedLayoutBinding.bind.
 * Slots 0 and 1 have no id entry, so they are found by tag and their tags are cleared. With no
 * variables or observed fields, binding passes only clear the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ironsource.sdk.mediation.R;
import com.welrovan.theme.store.view.CustomRecyclerView;
import com.welrovan.theme.store.view.ThemeAppBarLayout;

public final class ThemeStoreMainBindingImpl extends ThemeStoreMainBinding {
    @Nullable
    private static final SparseIntArray viewIdIndex;
    /**
     * Set to -1 before the constructor body runs; the invalidateAll call at the end of the
     * constructor lowers it to 1.
     */
    private long dirtyFlags = -1L;

    public ThemeStoreMainBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        // There are 11 slots: 0 and 1 are filled by tag, and 2 to 10 through the id table.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor.
    private ThemeStoreMainBindingImpl(DataBindingComponent component, View root, Object[] arr) {
        // app_bar (slot 8) comes first, followed by the slot 1 frame, detail_pager (slot 4),
        // divider (slot 10), related_list (slot 3) and the view registered for slot 6.
        super(component, root, (ThemeAppBarLayout) arr[8], (FrameLayout) arr[1], (ViewPager2) arr[4],
                (View) arr[10], (CustomRecyclerView) arr[3], (ViewPager2) arr[6]);
        // Binds the included layout when it is present.
        Object included = arr[2];
        // arr[2] holds the view carrying the wallpaper_bottom_bar id, or null if mapBindings found
        // no such view under the root.
        if (included != null) {
            IncludedLayoutBinding.bind((View) included);
        }
        FrameLayout frameLayout = (FrameLayout) arr[1];
        frameLayout.setTag((Object) null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) arr[0];
        coordinatorLayout.setTag((Object) null);
        // Runs after both tags are cleared so the binding stored on the root is not erased.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the entire pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.wallpaper_bottom_bar, 2);
        viewIdIndex.put(R.id.related_list, 3);
        viewIdIndex.put(R.id.detail_pager, 4);
        viewIdIndex.put(R.id.mask, 5);
        viewIdIndex.put(2131298674, 6);
        viewIdIndex.put(2131297715, 7);
        viewIdIndex.put(R.id.app_bar, 8);
        viewIdIndex.put(R.id.title_bar, 9);
        viewIdIndex.put(R.id.divider, 10);
    }
}

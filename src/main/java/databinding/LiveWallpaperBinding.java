/*
 * Binds a live wallpaper screen layout. mapBindings fills four slots, and three of them (an icon,
 * a ThemeTab and a ViewPager) go to ThemeTabPagerBinding's fields. Unlike the sibling bindings, it
 * accepts one layout variable, id 2, typed as LiveWallpaperActivity. Binding passes still do
 * nothing beyond resetting the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.ThemeTab;
import com.welrovan.os14.launcher.R;

public final class LiveWallpaperBinding extends ThemeTabPagerBinding {
    @Nullable
    private static final SparseIntArray viewIdIndex;
    private long dirtyFlags;

    public LiveWallpaperBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // The 4 slots are the root ConstraintLayout in slot 0, found by tag, and slots 1 to 3 from
        // the table.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor.
    private LiveWallpaperBinding(DataBindingComponent component, View root, Object[] arr) {
        // live_icon (slot 2) becomes iconView, live_theme_tab (slot 1) becomes themeTab, and
        // live_view_pager (slot 3) becomes viewPager.
        super(component, root,
                (ImageView) arr[2],
                (ThemeTab) arr[1],
                (ViewPager) arr[3]
        );
        this.dirtyFlags = -1L;

        ConstraintLayout constraintLayout = (ConstraintLayout) arr[0];
        constraintLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass. The value here is 2 rather than 1, and
            // hasPendingBindings only tests against zero.
            this.dirtyFlags = 2L;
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
        boolean handled;
        // Only variable id 2 is claimed. Every other id returns false, which reports the variable
        // as not handled by this binding.
        if (2 == variableId) {
            // A non-null object that is not a LiveWallpaperActivity makes this cast throw
            // ClassCastException. A null value passes, and true is still returned.
            LiveWallpaperActivity activity = (LiveWallpaperActivity) variable;
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.live_theme_tab, 1);
        viewIdIndex.put(R.id.live_icon, 2);
        viewIdIndex.put(R.id.live_view_pager, 3);
    }
}

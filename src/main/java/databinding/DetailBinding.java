/*
 * Binds a detail layout that has no data variables. The constructor locates sixteen slots: the
 * root CoordinatorLayout plus fifteen views by id. It passes eleven of them to the parent's fields
 * and only casts four more. invalidateAll sets mDirtyFlags and requests a rebind, executeBindings
 * resets it to 0, and hasPendingBindings reports whether it is nonzero; all three touch the flag
 * under the object lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;
import com.welrovan.theme.store.view.CustomRecyclerView;
import com.welrovan.theme.store.view.DetailTitleBar;
import com.welrovan.theme.store.view.MaskView;
import com.welrovan.theme.store.view.ThemeAppBarLayout;
import com.liveeffectlib.views.DownloadProgressButton;

public final class DetailBinding extends BaseDetailBinding {
    /**
     * Each key is a view id, and each value is the slot that mapBindings fills with that view.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.related_list, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
        sViewsWithIds.put(R.id.info_text, 3);
        sViewsWithIds.put(R.id.detail_info, 4);
        sViewsWithIds.put(R.id.favorite_count, 5);
        sViewsWithIds.put(R.id.favorite_icon, 6);
        sViewsWithIds.put(R.id.detail_override, 7);
        sViewsWithIds.put(R.id.detail_note, 8);
        sViewsWithIds.put(R.id.detail_previews, 9);
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.title_bar, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.mask, 13);
        sViewsWithIds.put(R.id.detail_content, 14);
        sViewsWithIds.put(R.id.download_button, 15);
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

    public DetailBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Sixteen slots cover the root at 0 and slots 1 to 15 listed above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, null, sViewsWithIds));
    }

    private DetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the parent's parameter order: slot 10 is the app bar, 9 the previews
        // list, 12 the divider as line1, 1 the related list, 6 the favorite icon, 5 the favorite
        // count and 15 the download button. Then come 7, the override view; 2, the bottom bar as
        // maskLayout; 3, the info text as text1; and 4, the detail info as text2. The mask view in
        // slot 13 is not the maskLayout field.
        super(dataBindingComponent, view, (ThemeAppBarLayout) bindings[10], (RecyclerView) bindings[9], (View) bindings[12], (CustomRecyclerView) bindings[1], (ImageView) bindings[6], (TextView) bindings[5], (DownloadProgressButton) bindings[15], (View) bindings[7], (ConstraintLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // Views without a field are only type-checked
        LinearLayout linearLayout = (LinearLayout) bindings[14];
        MaskView maskView = (MaskView) bindings[13];
        TextView textView4 = (TextView) bindings[8];
        DetailTitleBar detailTitleBar = (DetailTitleBar) bindings[11];
        // Set to all ones first; invalidateAll then narrows it to 1 and schedules the first
        // rebind.
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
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
        // Reports success for any variable id and stores nothing.
        return true;
    }
}

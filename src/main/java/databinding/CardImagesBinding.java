/*
 * Binds a card layout that has no data variables. The constructor finds the root CardView plus
 * five views by id, hands them to the parent binding and marks everything dirty. mDirtyFlags,
 * guarded by the object lock, is the only state: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

public final class CardImagesBinding extends BaseCardImagesBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.wallpaper_image, 1);
        sViewsWithIds.put(R.id.wallpaper_new_label, 2);
        sViewsWithIds.put(R.id.wallpaper_card_bar, 3);
        sViewsWithIds.put(R.id.wallpaper_favorite, 4);
        sViewsWithIds.put(R.id.wallpaper_like_count, 5);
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

    public CardImagesBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Six slots: the root at 0 plus the five ids mapped above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private CardImagesBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The parent receives slots in the order 4, 5, 2, 1, 3, that is favorite, like count, new
        // label, image and card bar. A view of the wrong type in any slot throws
        // ClassCastException here.
        super(dataBindingComponent, view, (ImageView) bindings[4], (TextView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[3]);
        this.mDirtyFlags = -1L;
        ((CardView) bindings[0]).setTag(null);
        // Stores this binding on the root view after the root's own tag was cleared just above.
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
        return true;
    }
}

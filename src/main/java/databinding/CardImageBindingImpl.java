/*
 * Fills CardImageBinding from an inflated layout. mapBindings walks the view tree into a two-slot
 * array, with the root at 0 and the view with id cardImage at 1 as set in sViewsWithIds, and slot
 * 1 is passed up as image. No variables or observable fields are bound, so the dirty flag only
 * records whether a rebind is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CardImageBindingImpl extends CardImageBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, so a new binding reports pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cardImage, 1);
    }

    public CardImageBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // The slot count 2 is one table entry plus the root.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
    }

    private CardImageBindingImpl(DataBindingComponent component, View view, Object[] mapBindings) {
        super(component, view, ((ImageView) mapBindings[1]));

        final CardView root = ((CardView) mapBindings[0]);
        // The root's tag is cleared, then setRootTag links this binding to the view, and
        // invalidateAll schedules the first pass.
        root.setTag(null);
        setRootTag(view);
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
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

/*
 * Fills StoreItemBinding from a layout rooted at a ConstraintLayout. mapBindings walks the tree
 * into eight slots, with the root at 0 and the seven ids of sViewsWithIds at 1 to 7. Six slots are
 * cast and passed to the superclass constructor in its parameter order. Slot 3 (title_container)
 * is cast to LinearLayout and kept only as a local, and the root only has its tag cleared. Nothing
 * is bound, so the dirty flag only tracks whether a rebind is pending.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.liveeffectlib.views.RoundImageView;

public final class StoreItemBindingImpl extends StoreItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.bg_image, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title_container, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.tag, 5);
        sViewsWithIds.put(R.id.info, 6);
        sViewsWithIds.put(R.id.detail, 7);
    }

    public StoreItemBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Eight slots: seven ids plus the root. The count must grow with the table.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
    }

    private StoreItemBindingImpl(DataBindingComponent component, View view, Object[] mapBindings) {
        // Slots go in as 1, 2, 5, 6, 7, 4 to follow the superclass parameter order. Each cast must
        // match the view type in the layout, or construction throws ClassCastException.
        super(component, view,
                ((RoundImageView) mapBindings[1]),
                ((ImageView) mapBindings[2]),
                ((LinearLayout) mapBindings[5]),
                ((ImageView) mapBindings[6]),
                ((TextView) mapBindings[7]),
                ((TextView) mapBindings[4]));

        final LinearLayout tagA = ((LinearLayout) mapBindings[3]);

        final ConstraintLayout root = ((ConstraintLayout) mapBindings[0]);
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

/*
 * Fills ImageBinding from a layout rooted at a RelativeLayout. mapBindings fills three slots: the
 * root at 0, detail_image at 1 and name at 2, and slot 1 becomes the inherited image. The TextView
 * in slot 2 is cast but kept only as a local, so no field exposes it. Nothing is bound, so the
 * dirty flag only tracks whether a rebind is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageTextBindingImpl extends ImageBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, so a new binding reports pending work until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.detail_image, 1);
        sViewsWithIds.put(R.id.name, 2);
    }

    public ImageTextBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Three slots: the root plus the two ids in sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private ImageTextBindingImpl(DataBindingComponent component, View view, Object[] mapBindings) {
        super(component, view, ((ImageView) mapBindings[1]));

        final TextView name = ((TextView) mapBindings[2]);

        final RelativeLayout root = ((RelativeLayout) mapBindings[0]);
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

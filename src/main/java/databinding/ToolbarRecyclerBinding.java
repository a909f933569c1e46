/*
 * Binds a layout with a LinearLayout root, a toolbar RelativeLayout, an image, a title text view
 * and a RecyclerView. The constructor locates five slots, passes the image, list and title to the
 * parent and only casts the toolbar. There are no variables or observable fields, so a rebind only
 * resets mDirtyFlags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;

public final class ToolbarRecyclerBinding extends BaseImageRecyclerTextBinding {
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        // Whatever view carries this id is read into slot 3 and cast to the title TextView.
        sViewsWithIds.put(androidx.media.R.id.title, 3);
        sViewsWithIds.put(R.id.category_wallpapers, 4);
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

    public ToolbarRecyclerBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Five slots: the root at 0 plus the four mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private ToolbarRecyclerBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The parent's order is image, list, text: slot 2 (back), slot 4 (category_wallpapers) and
        // slot 3 (title).
        super(dataBindingComponent, view, (ImageView) bindings[2], (RecyclerView) bindings[4], (TextView) bindings[3]);
        // View without a field is only type-checked
        RelativeLayout relativeLayout = (RelativeLayout) bindings[1];
        // Starts nonzero; invalidateAll sets it to 1 and requests the first rebind, after which
        // executeBindings writes 0 and hasPendingBindings returns false.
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
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id without storing the value.
        return true;
    }
}

/*
 * Binds a layout whose root view is itself the ListView, with no ids to look up and no data
 * variables. invalidateAll and executeBindings set and clear mDirtyFlags under the object lock,
 * and hasPendingBindings reports whether a rebind is still owed.
 */
package databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ListBinding extends BaseListBinding {
    private long mDirtyFlags;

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

    public ListBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // With one slot and no id map, mapBindings returns only the root. Slot 0 must therefore be
        // a ListView, or the cast throws ClassCastException.
        super(dataBindingComponent, view, (ListView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.mDirtyFlags = -1L;
        // listView is the root, so this clears the root's tag before setRootTag stores the binding
        // on it.
        this.listView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole rebind, because there are no values to push into views.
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

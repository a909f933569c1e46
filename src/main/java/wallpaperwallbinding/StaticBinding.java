package wallpaperwallbinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A binding that only finds views: no variables, no expressions, nothing to observe.
 */
public abstract class StaticBinding extends ViewDataBinding {
    /**
     * Starts non-zero, so a new binding reports pending bindings until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    protected StaticBinding(Object component, View root) {
        super(component, root, 0);
    }

    /** Marks the root as bound by this binding, once its views are found. */
    protected final void bindRoot(View root) {
        root.setTag(null);
        setRootTag(root);
        // Schedules one rebind, whose executeBindings only clears dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means executeBindings has not run since the last invalidateAll.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and ignores the value, since there is nothing to bind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever calls for a rebind.
        return false;
    }
}

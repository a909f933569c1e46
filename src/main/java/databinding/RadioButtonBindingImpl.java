/*
 * Binds a layout whose root is itself the radio button. mapBindings runs with one slot and no id
 * table, so slot 0 is the root and becomes radioButton. Nothing is bound; the dirty flag, set to
 * all bits at construction, only tracks whether a rebind is pending.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RadioButtonBindingImpl extends RadioButtonBinding {

    private long mDirtyFlags = -1L;

    public RadioButtonBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        super(component, view, ((AppCompatRadioButton) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]));

        // The radio button is the root, so its tag is the one cleared before setRootTag links this
        // binding to it.
        radioButton.setTag(null);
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

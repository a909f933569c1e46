package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** A binding that only finds views: no variables, nothing to execute. */
public abstract class ViewsBinding extends ViewDataBinding {
    protected ViewsBinding(Object component, View root) {
        super(component, root, 0);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

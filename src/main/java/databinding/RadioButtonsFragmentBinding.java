/*
 * Binds a layout whose ConstraintLayout root holds a fragment container and a radio group of four
 * tab buttons. The constructor maps seven slots, hands the group and buttons to the parent and
 * only casts the container. mDirtyFlags, guarded by the object lock, is the only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.welrovan.os14.launcher.R;

public final class RadioButtonsFragmentBinding extends BaseRadioButtonsBinding {
    /**
     * Slots 3 to 6 hold the four tab buttons in the order live, mine, theme, wallpaper; slot 2 is
     * the group.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.store_container, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.tab_live, 3);
        sViewsWithIds.put(R.id.tab_mine, 4);
        sViewsWithIds.put(R.id.tab_theme, 5);
        sViewsWithIds.put(R.id.tab_wallpaper, 6);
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

    public RadioButtonsFragmentBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Seven slots: the root at 0 and the six mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private RadioButtonsFragmentBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The button slots are reordered for the parent: slot 5 (tab_theme) becomes radioButton1,
        // 6 (tab_wallpaper) radioButton2, 3 (tab_live) radioButton3 and 4 (tab_mine) radioButton4.
        // Code that uses radioButton1 is therefore handling the theme tab.
        super(dataBindingComponent, view, (AppCompatRadioButton) bindings[5], (AppCompatRadioButton) bindings[6], (RadioGroup) bindings[2], (AppCompatRadioButton) bindings[3], (AppCompatRadioButton) bindings[4]);
        // View without a field is only type-checked
        FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[1];
        // Nonzero until the first executeBindings; invalidateAll just below sets it to 1 and
        // requests that rebind.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // With no observable fields registered, no field change ever asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}

/*
 * Binds a settings panel layout. mapBindings fills 19 slots, and seventeen of them go to
 * ThemeSettingsBinding's fields, in an order that does not follow the slot numbers. The root
 * FrameLayout in slot 0 is kept in a private field. With no variables or observed fields, a
 * binding pass only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.R;

public final class SettingsPanelBinding extends ThemeSettingsBinding {
    @Nullable
    private static final SparseIntArray viewIdIndex;
    /**
     * Holds -1 until invalidateAll sets it to 1, then 0 after executeBindings.
     */
    private long dirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;

    public SettingsPanelBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // The 19 slots are the root plus table indices 1 to 18.
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor.
    private SettingsPanelBinding(DataBindingComponent component, View root, Object[] arr) {
        // For example, button_radiug in slot 10 becomes radioFirst, the view in slot 14 becomes
        // radioThird, and button_default in slot 17 becomes radioFourth. Slot 4, preview_frame, is
        // mapped but not handed on.
        super(component, root,
                (RadioButton) arr[10],
                (ImageView) arr[2],
                (ConstraintLayout) arr[1],
                (RadioButton) arr[11],
                (RecyclerView) arr[3],
                (TextView) arr[8],
                (TextView) arr[12],
                (ViewPager2) arr[5],
                (LinearLayout) arr[6],
                (AppCompatRadioButton) arr[14],
                (RadioGroup) arr[13],
                (RadioGroup) arr[9],
                (AppCompatSeekBar) arr[7],
                (AppCompatRadioButton) arr[17],
                (AppCompatRadioButton) arr[18],
                (AppCompatRadioButton) arr[16],
                (AppCompatRadioButton) arr[15]
        );
        this.dirtyFlags = -1L;

        this.rootLayout = (FrameLayout) arr[0];
        // This must come before setRootTag, which stores this binding in the root's tag.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled, since the layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass does no view work; it only marks the binding clean.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field exists, so no change requests a rebind.
        return false;
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.container, 1);
        // Slots 2 and 7 take their ids from a different R class than the others. Matching compares
        // only the integer ids.
        viewIdIndex.put(com.ironsource.sdk.mediation.R.id.back, 2);
        viewIdIndex.put(R.id.preview_list, 3);
        viewIdIndex.put(R.id.preview_frame, 4);
        viewIdIndex.put(R.id.shape_pager, 5);
        viewIdIndex.put(R.id.shape_dots, 6);
        viewIdIndex.put(com.ironsource.sdk.mediation.R.id.seekbar, 7);
        viewIdIndex.put(R.id.icon_pack_label, 8);
        viewIdIndex.put(R.id.radio_group, 9);
        viewIdIndex.put(R.id.button_radiug, 10);
        viewIdIndex.put(R.id.button_progress, 11);
        viewIdIndex.put(R.id.shape_color_label, 12);
        viewIdIndex.put(R.id.shape_color_group, 13);
        // Slot 14 uses an id from the appcompat R class; its view becomes radioThird.
        viewIdIndex.put(androidx.appcompat.R.id.none, 14);
        viewIdIndex.put(R.id.button_graydark, 15);
        viewIdIndex.put(R.id.button_whiteshape, 16);
        viewIdIndex.put(R.id.button_default, 17);
        viewIdIndex.put(R.id.button_graylight, 18);
    }
}

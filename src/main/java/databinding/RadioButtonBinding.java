/*
 * Abstract data-binding base for a layout whose single exposed view is an AppCompatRadioButton,
 * stored as radioButton; the 0 passed to super means no observable fields are tracked.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatRadioButton radioButton;

    protected RadioButtonBinding(Object bindingComponent, View root, AppCompatRadioButton appCompatRadioButton) {
        super(bindingComponent, root, 0);
        this.radioButton = appCompatRadioButton;
    }
}

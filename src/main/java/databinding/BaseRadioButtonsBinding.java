/*
 * Exposes a radio group and four radio buttons of a layout as final fields, which a subclass fills
 * once through the protected constructor.
 */
package databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRadioButtonsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatRadioButton radioButton1;
    @NonNull
    public final AppCompatRadioButton radioButton2;
    @NonNull
    public final AppCompatRadioButton radioButton3;
    @NonNull
    public final AppCompatRadioButton radioButton4;
    @NonNull
    public final RadioGroup radioGroup;

    /**
     * The group is the third parameter, between the second and third buttons. Callers must pass
     * arguments in this order, not in field order, or the buttons land in the wrong fields.
     */
    protected BaseRadioButtonsBinding(Object obj, View view, AppCompatRadioButton appCompatRadioButton, AppCompatRadioButton appCompatRadioButton2, RadioGroup radioGroup, AppCompatRadioButton appCompatRadioButton3, AppCompatRadioButton appCompatRadioButton4) {
        super(obj, view, 0);
        this.radioButton1 = appCompatRadioButton;
        this.radioButton2 = appCompatRadioButton2;
        this.radioGroup = radioGroup;
        this.radioButton3 = appCompatRadioButton3;
        this.radioButton4 = appCompatRadioButton4;
    }
}

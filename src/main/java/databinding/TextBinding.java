/*
 * Abstract data-binding base for a layout with one exposed TextView, stored as text by the
 * generated subclass's constructor call.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    protected TextBinding(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.text = textView;
    }
}

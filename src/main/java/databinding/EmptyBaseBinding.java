/*
 * Abstract base binding with no view fields that registers zero observed local fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {

    protected EmptyBaseBinding(Object baseBinding, View root) {
        super(baseBinding, root, 0);
    }
}

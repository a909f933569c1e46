/*
 * Exposes the single ListView of a layout through a final field that the subclass constructor sets
 * once.
 */
package databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseListBinding extends ViewDataBinding {
    @NonNull
    public final ListView listView;

    protected BaseListBinding(Object obj, View view, ListView listView) {
        super(obj, view, 0);
        this.listView = listView;
    }
}

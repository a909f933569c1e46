/*
 * Binds a simple row with an icon and a title. mapBindings fills three slots, and all of them,
 * including the root LinearLayout in slot 0, go to ImageTextRowBinding's fields, so the root stays
 * reachable as rootLayout. With no variables or observed fields, a binding pass just clears the
 * dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

public final class SimpleRowBinding extends ImageTextRowBinding {
    @Nullable
    private static final SparseIntArray viewIdIndex;
    private long dirtyFlags;

    public SimpleRowBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // There are 3 slots: the root in slot 0 by tag, then preview_icon_image in slot 1 and
        // preview_icon_title in slot 2 by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor.
    private SimpleRowBinding(DataBindingComponent component, View root, Object[] arr) {
        super(component, root,
                (LinearLayout) arr[0],
                (ImageView) arr[1],
                (TextView) arr[2]
        );
        this.dirtyFlags = -1L;
        // The base constructor has already set rootLayout, so the inherited field clears the
        // root's tag before setRootTag stores this binding.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 1 under the lock so hasPendingBindings sees a pending pass.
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
        // The variable id and value are ignored, and true is returned for any id.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a pass does here.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.preview_icon_image, 1);
        viewIdIndex.put(R.id.preview_icon_title, 2);
    }
}

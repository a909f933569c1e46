/*
 * Binds a progress card layout whose binding spans an array of root views. mapBindings walks every
 * root and fills five slots, and slots 1 to 4 become ProgressItemBinding's fields. The id table
 * lists only slots 2 to 4, so the card (slot 0) and the content layout (slot 1) are found by tag.
 * With no variables or observed fields, a binding pass just clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.store.progress.CircleProgressBar;
import com.welrovan.os14.launcher.R;

public final class ProgressCardBinding extends ProgressItemBinding {
    @Nullable
    private static final SparseIntArray viewIdIndex;
    private long dirtyFlags;

    public ProgressCardBinding(@Nullable DataBindingComponent component, @NonNull View[] root) {
        // There are five slots: 0 and 1 are filled by tag, and 2 to 4 by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor.
    private ProgressCardBinding(DataBindingComponent component, View[] root, Object[] arr) {
        // Only the first root becomes the base root view. An empty array would throw
        // ArrayIndexOutOfBoundsException here.
        super(component, root[0],
                (ImageView) arr[2],
                (CircleProgressBar) arr[3],
                (ConstraintLayout) arr[1],
                (TextView) arr[4]
        );
        this.dirtyFlags = -1L;

        CardView card = (CardView) arr[0];
        // Both the card and the content layout were located by tag, so their tags are cleared now
        // that mapping is done.
        card.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        // The array overload tags every root with this binding, not just root[0].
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
        // Any variable id is accepted, and the value is discarded.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are updated; resetting the flag ends the pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.preview_image, 2);
        viewIdIndex.put(R.id.preview_progress, 3);
        viewIdIndex.put(R.id.preview_label, 4);
    }
}

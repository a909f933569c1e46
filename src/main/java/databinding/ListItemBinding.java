/*
 * Binds a list item layout. mapBindings fills six slots, and four of them become
 * ImageTextListBinding's icon, title, list and description fields. The root LinearLayout in slot 0
 * is held only in a local variable so its tag can be cleared. With no variables or observed
 * fields, a binding pass just clears the dirty flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

public final class ListItemBinding extends ImageTextListBinding {
    @Nullable
    private static final SparseIntArray viewIdIndex;
    private long dirtyFlags;

    public ListItemBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // The 6 slots are the root plus table indices 1 to 5.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIdIndex));
    }

    // Receives the views mapped once by the public constructor.
    private ListItemBinding(DataBindingComponent component, View root, Object[] arr) {
        // The wallpaper_favorite view (slot 4) becomes iconView, wallpaper_like_count (slot 3)
        // becomes titleText, related_wallpapers (slot 5) becomes itemList, and wallpaper_id_text
        // (slot 2) becomes descriptionText.
        super(component, root,
                (ImageView) arr[4],
                (TextView) arr[3],
                (RecyclerView) arr[5],
                (TextView) arr[2]
        );
        this.dirtyFlags = -1L;

        // No field keeps the root layout; it is needed only here to clear its tag before
        // setRootTag runs.
        LinearLayout rootLayout = (LinearLayout) arr[0];
        rootLayout.setTag((Object) null);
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
        // Every variable id returns true, and the value is ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag ends the pass.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that no field change needs a rebind.
        return false;
    }

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(2131298559, 1);
        viewIdIndex.put(R.id.wallpaper_id_text, 2);
        viewIdIndex.put(R.id.wallpaper_like_count, 3);
        viewIdIndex.put(R.id.wallpaper_favorite, 4);
        viewIdIndex.put(R.id.related_wallpapers, 5);
    }
}

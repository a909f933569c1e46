/*
 * Maps the tile's two view ids to array slots and has mapBindings collect the views into that
 * array in one pass over the root. It hands the slots to the base constructor, and then bindRoot
 * tags the root.
 */
package wallpaperwallbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midelor.wallpaperwall.R;

/**
 * Finds a preview tile's image and delete button by id; no variables, no expressions.
 */
public class WallpaperWallPreviewImageItemBindingImpl extends WallpaperWallPreviewImageItemBinding {
    /**
     * Static and shared by every instance, it maps a view id to its slot index. Slot 0 is left
     * unmapped.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.wallpaper_wall_item_image, 1);
        viewIdIndex.put(R.id.wallpaper_wall_item_delete, 2);
    }

    public WallpaperWallPreviewImageItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        // An array size of 3 covers slots 0 to 2. An id absent from the layout leaves its slot
        // null.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIdIndex));
    }

    private WallpaperWallPreviewImageItemBindingImpl(DataBindingComponent component, View root, Object[] views) {
        // The casts follow the slot numbers in the static block, so changing an index means
        // changing it in both places.
        super(component, root, (ImageView) views[1], (View) views[2]);
        bindRoot(root);
    }
}

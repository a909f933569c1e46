/*
 * Gives each preview-screen view id a slot from 1 to 11 and collects all the views in one
 * mapBindings pass over the root. Each slot is cast to its field's type in the base constructor
 * call, and then bindRoot tags the root and marks bindings pending.
 */
package wallpaperwallbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.wallpaperwall.R;
import com.midelor.wallpaperwall.WallpaperWallPreviewView;

/**
 * Finds the preview screen's views by id; no variables, no expressions.
 */
public class WallpaperWallPreviewLayoutBindingImpl extends WallpaperWallPreviewLayoutBinding {
    /**
     * Filled once in the static block and shared by all instances.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.wallpaper_wall_back, 1);
        viewIdIndex.put(R.id.wallpaper_wall_apply, 2);
        viewIdIndex.put(R.id.wallpaper_wall_live_preview, 3);
        viewIdIndex.put(R.id.wallpaper_wall_count, 4);
        viewIdIndex.put(R.id.wallpaper_wall_list, 5);
        viewIdIndex.put(R.id.wallpaper_interval_group, 6);
        viewIdIndex.put(R.id.wallpaper_interval_10m, 7);
        viewIdIndex.put(R.id.wallpaper_interval_1h, 8);
        viewIdIndex.put(R.id.wallpaper_interval_12h, 9);
        viewIdIndex.put(R.id.wallpaper_interval_restart, 10);
        viewIdIndex.put(R.id.wallpaper_wall_progress, 11);
    }

    public WallpaperWallPreviewLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        // The 12 slots are slot 0, left unmapped, plus the 11 mapped views. Adding a view needs a
        // new id entry, a larger count and a new constructor argument at the matching index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, viewIdIndex));
    }

    private WallpaperWallPreviewLayoutBindingImpl(DataBindingComponent component, View root, Object[] views) {
        // A slot holding a view of another type fails here with ClassCastException. An id the
        // layout lacks passes null.
        super(component, root, (View) views[1], (View) views[2], (WallpaperWallPreviewView) views[3],
                (TextView) views[4], (RecyclerView) views[5], (RadioGroup) views[6], (RadioButton) views[7],
                (RadioButton) views[8], (RadioButton) views[9], (RadioButton) views[10], (View) views[11]);
        // Runs after the base constructor has stored every view, so the fields are set before the
        // root is tagged.
        bindRoot(root);
    }
}

/*
 * Binding for one theme row. It finds the download button through mapBindings with an id-to-index
 * table.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import wallpaperwallbinding.StaticBinding;

import com.liveeffectlib.views.DownloadProgressButton;

/** Binding of theme_item: one row with a download button. */
public final class ThemeItemBinding extends StaticBinding {
    private static final SparseIntArray IDS = new SparseIntArray();

    static {
        // Maps the id to slot 1 of the two-slot array filled below.
        IDS.put(R.id.progress, 1);
    }

    public final DownloadProgressButton progress;

    public ThemeItemBinding(View root, DataBindingComponent component) {
        super(component, root);
        Object[] views = mapBindings(component, root, 2, null, IDS);
        // The cast assumes the view under that id is a DownloadProgressButton.
        progress = (DownloadProgressButton) views[1];
        root.setTag(null);
        setRootTag(root);
    }
}

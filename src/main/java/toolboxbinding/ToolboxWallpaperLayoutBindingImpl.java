/*
 * Finds the wallpaper list by id on the root and passes it up. Then bindRoot tags the root and
 * requests a rebind.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welrovan.toolboxlib.R;

public class ToolboxWallpaperLayoutBindingImpl extends ToolboxWallpaperLayoutBinding {
    public ToolboxWallpaperLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root, root.findViewById(R.id.wallpaper_list));
        bindRoot(root);
    }
}

/*
 * Looks up the wallpaper preview and name by id and passes them to the base constructor. Then
 * bindRoot clears and sets the root tag and requests a rebind.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welrovan.toolboxlib.R;

public class ToolboxWallpaperItemBindingImpl extends ToolboxWallpaperItemBinding {
    public ToolboxWallpaperItemBindingImpl(View root, DataBindingComponent component) {
        super(component, root, root.findViewById(R.id.wallpaper_preview), root.findViewById(R.id.wallpaper_name));
        bindRoot(root);
    }
}

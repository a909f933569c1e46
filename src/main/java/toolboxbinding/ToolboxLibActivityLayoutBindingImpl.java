/*
 * Finds the theme and wallpaper views in the root by id, passes them up, then binds the root.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welrovan.toolboxlib.R;

public class ToolboxLibActivityLayoutBindingImpl extends ToolboxLibActivityLayoutBinding {
    public ToolboxLibActivityLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root, root.findViewById(R.id.toolbox_theme), root.findViewById(R.id.toolbox_wallpaper));
        bindRoot(root);
    }
}

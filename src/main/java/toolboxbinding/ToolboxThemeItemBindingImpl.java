/*
 * Looks up the preview and name views by id on the inflated root and passes them up. Then bindRoot
 * tags the root and schedules a rebind.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welrovan.toolboxlib.R;

public class ToolboxThemeItemBindingImpl extends ToolboxThemeItemBinding {
    public ToolboxThemeItemBindingImpl(View root, DataBindingComponent component) {
        super(component, root, root.findViewById(R.id.theme_preview), root.findViewById(R.id.theme_name));
        bindRoot(root);
    }
}

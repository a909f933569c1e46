/*
 * Finds the theme list by id on the root and passes it up. Then bindRoot tags the root and
 * schedules a rebind.
 */
package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welrovan.toolboxlib.R;

public class ToolboxThemeLayoutBindingImpl extends ToolboxThemeLayoutBinding {
    public ToolboxThemeLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root, root.findViewById(R.id.theme_list));
        bindRoot(root);
    }
}

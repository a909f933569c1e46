package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import wallpaperwallbinding.StaticBinding;

/** A tool of the toolbox: its icon and name. No view is bound by name. */
public class ToolboxItemViewBindingImpl extends StaticBinding {
    public ToolboxItemViewBindingImpl(View root, DataBindingComponent component) {
        // Nothing is looked up here; bindRoot only marks the root as bound.
        super(component, root);
        bindRoot(root);
    }
}

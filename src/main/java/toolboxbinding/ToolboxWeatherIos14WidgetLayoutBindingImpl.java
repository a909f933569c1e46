package toolboxbinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import wallpaperwallbinding.StaticBinding;

/** The weather widget of the toolbox. No view is bound by name. */
public class ToolboxWeatherIos14WidgetLayoutBindingImpl extends StaticBinding {
    public ToolboxWeatherIos14WidgetLayoutBindingImpl(View root, DataBindingComponent component) {
        // Nothing is looked up here; bindRoot only marks the root as bound.
        super(component, root);
        bindRoot(root);
    }
}

/*
 * Holds a theme tile's preview view and name label. The Impl subclass finds them by id and hands
 * them to the protected constructor, which keeps them in final fields.
 */
package toolboxbinding;

import android.view.View;
import android.widget.TextView;

import wallpaperwallbinding.StaticBinding;

/** A theme tile of the toolbox: preview and name. */
public abstract class ToolboxThemeItemBinding extends StaticBinding {
    public final View themePreview;
    public final TextView themeName;

    protected ToolboxThemeItemBinding(Object component, View root, View themePreview, TextView themeName) {
        super(component, root);
        this.themePreview = themePreview;
        this.themeName = themeName;
    }
}

/*
 * Holds the linear layout that lists themes. The Impl subclass finds it by id and passes it
 * through the protected constructor.
 */
package toolboxbinding;

import android.view.View;
import android.widget.LinearLayout;

import wallpaperwallbinding.StaticBinding;

/** The toolbox's row of themes. */
public abstract class ToolboxThemeLayoutBinding extends StaticBinding {
    public final LinearLayout themeList;

    protected ToolboxThemeLayoutBinding(Object component, View root, LinearLayout themeList) {
        super(component, root);
        this.themeList = themeList;
    }
}

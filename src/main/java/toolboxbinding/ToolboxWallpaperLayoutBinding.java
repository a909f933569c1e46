/*
 * Holds the linear layout that lists wallpapers. It is found by id in the Impl subclass and passed
 * in through the protected constructor.
 */
package toolboxbinding;

import android.view.View;
import android.widget.LinearLayout;

import wallpaperwallbinding.StaticBinding;

/** The toolbox's row of wallpapers. */
public abstract class ToolboxWallpaperLayoutBinding extends StaticBinding {
    public final LinearLayout wallpaperList;

    protected ToolboxWallpaperLayoutBinding(Object component, View root, LinearLayout wallpaperList) {
        super(component, root);
        this.wallpaperList = wallpaperList;
    }
}

/*
 * Base binding for the toolbox screen that exposes its theme view and its wallpaper view as final
 * fields; subclasses find the two views and pass them, along with the root, to the constructor.
 */
package toolboxbinding;

import android.view.View;
import com.welrovan.toolboxlib.views.ToolboxThemeView;
import com.welrovan.toolboxlib.views.ToolboxWallpaperView;

import wallpaperwallbinding.StaticBinding;

/** The toolbox screen: themes and wallpapers. */
public abstract class ToolboxLibActivityLayoutBinding extends StaticBinding {
    public final ToolboxThemeView toolboxTheme;
    public final ToolboxWallpaperView toolboxWallpaper;

    protected ToolboxLibActivityLayoutBinding(Object component, View root, ToolboxThemeView toolboxTheme, ToolboxWallpaperView toolboxWallpaper) {
        super(component, root);
        this.toolboxTheme = toolboxTheme;
        this.toolboxWallpaper = toolboxWallpaper;
    }
}

/*
 * Holds a wallpaper tile's preview view and name label. The Impl subclass looks them up by id and
 * passes them to the protected constructor, which keeps them in final fields.
 */
package toolboxbinding;

import android.view.View;
import android.widget.TextView;

import wallpaperwallbinding.StaticBinding;

/** A wallpaper tile of the toolbox: preview and name. */
public abstract class ToolboxWallpaperItemBinding extends StaticBinding {
    public final View wallpaperPreview;
    public final TextView wallpaperName;

    protected ToolboxWallpaperItemBinding(Object component, View root, View wallpaperPreview, TextView wallpaperName) {
        super(component, root);
        this.wallpaperPreview = wallpaperPreview;
        this.wallpaperName = wallpaperName;
    }
}

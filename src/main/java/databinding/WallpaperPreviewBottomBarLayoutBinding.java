/*
 * Binding that exposes only its root view; the constructor clears the layout tag and attaches the
 * binding to the root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import wallpaperwallbinding.StaticBinding;

/** Binding of wallpaper_preview_bottom_bar_layout: its root only. */
public final class WallpaperPreviewBottomBarLayoutBinding extends StaticBinding {
    public WallpaperPreviewBottomBarLayoutBinding(View root, DataBindingComponent component) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
    }
}

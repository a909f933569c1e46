/*
 * Declares the two views of a preview tile, an image and a delete button, as final fields set
 * through the protected constructor. inflate builds the concrete binding through DataBindingUtil
 * from the tile layout.
 */
package wallpaperwallbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.midelor.wallpaperwall.R;

/**
 * One tile of the preview list (layout wallpaper_wall_preview_image_item).
 */
public abstract class WallpaperWallPreviewImageItemBinding extends StaticBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final View deleteButton;

    protected WallpaperWallPreviewImageItemBinding(Object component, View root, ImageView image, View deleteButton) {
        super(component, root);
        this.image = image;
        this.deleteButton = deleteButton;
    }

    /** Inflates a tile for the list, not yet attached to it. */
    @NonNull
    public static WallpaperWallPreviewImageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout params, and the caller adds the
        // returned root to its container itself.
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_wall_preview_image_item, parent, false);
    }
}

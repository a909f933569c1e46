/*
 * Abstract data binding for one wallpaper card. It holds the card's views as final fields, set
 * once by a subclass constructor. The wallpaper feed adapters read these fields to bind likes,
 * badge, star and image.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Base of wallpaper_feed_item_view's binding: one wallpaper card. */
public abstract class BaseCardImagesBinding extends ViewDataBinding {
    public final ImageView favoriteButton;
    public final TextView likeCountText;
    public final ImageView newLabel;
    public final ImageView wallpaperImage;
    public final LinearLayout imageBackground;

    protected BaseCardImagesBinding(Object component, View root, ImageView favoriteButton, TextView likeCountText,
            ImageView newLabel, ImageView wallpaperImage, LinearLayout imageBackground) {
        // The 0 is ViewDataBinding's count of local observable fields, so this binding watches
        // none.
        super(component, root, 0);
        this.favoriteButton = favoriteButton;
        this.likeCountText = likeCountText;
        this.newLabel = newLabel;
        this.wallpaperImage = wallpaperImage;
        this.imageBackground = imageBackground;
    }
}

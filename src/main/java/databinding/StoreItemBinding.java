/*
 * Abstract data binding for one theme card of the store feed. It keeps the preview, premium badge,
 * like row and title views as final fields, set once through a subclass constructor.
 * ThemeCardAdapter writes to these fields when it binds a bean.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.liveeffectlib.views.RoundImageView;

/** Base of theme_latest_view_item's binding: one theme card of the feed. */
public abstract class StoreItemBinding extends ViewDataBinding {
    public final RoundImageView previewImage;
    public final ImageView primeIcon;
    public final LinearLayout likeLayout;
    public final ImageView likeIcon;
    public final TextView likeText;
    public final TextView titleText;

    protected StoreItemBinding(Object component, View root, RoundImageView previewImage, ImageView primeIcon,
            LinearLayout likeLayout, ImageView likeIcon, TextView likeText, TextView titleText) {
        // The 0 tells ViewDataBinding there are no local observable fields to watch.
        super(component, root, 0);
        this.previewImage = previewImage;
        this.primeIcon = primeIcon;
        this.likeLayout = likeLayout;
        this.likeIcon = likeIcon;
        this.likeText = likeText;
        this.titleText = titleText;
    }
}

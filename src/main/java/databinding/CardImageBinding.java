/*
 * Abstract data-binding base for a layout with one exposed ImageView, stored as image; the 0 given
 * to super means no observable fields are tracked.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding extends ViewDataBinding {
    
    @NonNull
    public final ImageView image;

    protected CardImageBinding(Object bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, 0);
        this.image = imageView;
    }
}

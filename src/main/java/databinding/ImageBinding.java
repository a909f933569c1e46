/*
 * Abstract data-binding base holding one ImageView as image, set once by the subclass constructor
 * with no observable fields tracked.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    protected ImageBinding(Object object, View view, ImageView imageView) {
        super(object, view, 0);
        this.image = imageView;
    }
}

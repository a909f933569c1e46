/*
 * Abstract holder for a row made of a root LinearLayout, an icon and a title. A subclass supplies
 * all three views, including the root itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRowBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    protected ImageTextRowBinding(Object baseBinding, View root,
                                  LinearLayout rootLayout,
                                  ImageView iconView,
                                  TextView titleText) {
        // No observable fields are registered.
        super(baseBinding, root, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
    }
}

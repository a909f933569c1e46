/*
 * Abstract holder for a layout with an icon, a title, a list and a description. A concrete
 * subclass looks up the four views and passes them in, and the final fields keep them for the
 * binding's lifetime.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageTextListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView descriptionText;

    protected ImageTextListBinding(Object baseBinding, View root,
                                   ImageView iconView,
                                   TextView titleText,
                                   RecyclerView itemList,
                                   TextView descriptionText) {
        // Zero tells the library that no observable fields are tracked.
        super(baseBinding, root, 0);
        this.iconView = iconView;
        this.titleText = titleText;
        this.itemList = itemList;
        this.descriptionText = descriptionText;
    }
}

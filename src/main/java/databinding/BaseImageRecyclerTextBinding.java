/*
 * Keeps references to one image, one recycler list and one text view of a layout, filled in once
 * by a subclass constructor and never reassigned.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseImageRecyclerTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;

    protected BaseImageRecyclerTextBinding(Object obj, View view, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        // A local field count of 0 means no observable objects are tracked.
        super(obj, view, 0);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}

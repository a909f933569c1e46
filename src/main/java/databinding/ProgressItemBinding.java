/*
 * Abstract holder for a progress item with an icon, a CircleProgressBar, a content
 * ConstraintLayout and a label. A subclass passes in the four views it found, and the final fields
 * keep them for the binding's lifetime.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.store.progress.CircleProgressBar;

public abstract class ProgressItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView labelText;

    protected ProgressItemBinding(Object baseBinding, View root,
                                  ImageView iconView,
                                  CircleProgressBar progressBar,
                                  ConstraintLayout contentLayout,
                                  TextView labelText) {
        // Zero observed local fields means no field change ever reaches onFieldChange.
        super(baseBinding, root, 0);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }
}

/*
 * Exposes a RelativeLayout and a FrameLayout from one layout as final fields that a subclass fills
 * once.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRelativeFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * The relative layout comes first here, even though the frame field is declared first.
     */
    protected BaseRelativeFrameBinding(Object obj, View view, RelativeLayout relativeLayout, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.relativeLayout = relativeLayout;
        this.frameLayout = frameLayout;
    }
}

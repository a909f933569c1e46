/*
 * Wraps an existing view tree whose root is a LinearLayout and exposes only that root. bind throws
 * NullPointerException naming rootView when given null; otherwise it casts, so a root of another
 * type fails with ClassCastException.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private LinearLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LinearLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LinearLayoutBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

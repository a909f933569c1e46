package databinding;

import android.view.View;

/** The included bottom layout of layout_wallpaper_new_detail_activity: a LinearLayoutBinding. */
public final class IncludedLayoutBinding {
    public static LinearLayoutBinding bind(View root) {
        // The root passed must be the included layout's own view.
        return LinearLayoutBinding.bind(root);
    }
}

/*
 * Abstract holder for an icon, a ThemeTab and a ViewPager. LiveWallpaperBinding fills them from
 * live_icon, live_theme_tab and live_view_pager.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeTab;

public abstract class ThemeTabPagerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ThemeTab themeTab;

    @NonNull
    public final ViewPager viewPager;

    protected ThemeTabPagerBinding(Object baseBinding, View root,
                                   ImageView iconView,
                                   ThemeTab themeTab,
                                   ViewPager viewPager) {
        // No observable fields are tracked.
        super(baseBinding, root, 0);
        this.iconView = iconView;
        this.themeTab = themeTab;
        this.viewPager = viewPager;
    }
}

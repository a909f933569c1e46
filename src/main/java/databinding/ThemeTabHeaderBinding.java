/*
 * Abstract holder for a tab header: a ThemeTab, left and right ImageViews, and a ViewPager, all
 * passed in by a subclass and kept in public final fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeTab;

public abstract class ThemeTabHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ThemeTab themeTab;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ViewPager viewPager;

    protected ThemeTabHeaderBinding(Object baseBinding, View root,
                                    ThemeTab themeTab,
                                    ImageView leftIcon,
                                    ImageView rightIcon,
                                    ViewPager viewPager) {
        // Registers no observed local fields.
        super(baseBinding, root, 0);
        this.themeTab = themeTab;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.viewPager = viewPager;
    }
}

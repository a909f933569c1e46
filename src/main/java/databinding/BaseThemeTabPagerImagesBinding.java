/*
 * Exposes a tab strip, a ViewPager and two image views of a layout as final fields, assigned once
 * by a subclass constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.ThemeTab;

public abstract class BaseThemeTabPagerImagesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final ThemeTab tab;

    /**
     * The order is tab, pager, then the two images; the first image argument becomes imageView1
     * and the second becomes imageView2.
     */
    protected BaseThemeTabPagerImagesBinding(Object obj, View view, ThemeTab themeTab, ViewPager viewPager, ImageView imageView, ImageView imageView2) {
        super(obj, view, 0);
        this.tab = themeTab;
        this.pager = viewPager;
        this.imageView1 = imageView;
        this.imageView2 = imageView2;
    }
}

/*
 * Abstract data-binding base exposing six views: a ThemeAppBarLayout, a FrameLayout, two
 * ViewPager2 instances, a plain View and a CustomRecyclerView. All are final and set once from the
 * generated subclass's constructor. Passing 0 to super means no observable fields are tracked.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welrovan.theme.store.view.CustomRecyclerView;
import com.welrovan.theme.store.view.ThemeAppBarLayout;

public abstract class ThemeStoreMainBinding extends ViewDataBinding {
    @NonNull
    public final ThemeAppBarLayout appBar;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomRecyclerView recyclerView;

    @NonNull
    public final ViewPager2 pagerB;

    /**
     * viewPager and viewPagerB share a type, so swapping them at the call site would still
     * compile.
     */
    protected ThemeStoreMainBinding(Object component, View view,
              ThemeAppBarLayout appBarLayout, FrameLayout frameLayout, ViewPager2 viewPager, View divider, 
              CustomRecyclerView customRecyclerView, ViewPager2 viewPagerB) {
        super(component, view, 0);
        this.appBar = appBarLayout;
        this.frameContainer = frameLayout;
        this.viewPager = viewPager;
        this.divider = divider;
        this.recyclerView = customRecyclerView;
        this.pagerB = viewPagerB;
    }
}

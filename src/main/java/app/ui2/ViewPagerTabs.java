/*
 * Keeps a strip of tab views in step with a ViewPager whose pages are existing child views looked
 * up by id. addPage inflates a tab, stores its page id and saved list position at the next index,
 * and tells the adapter. A tab click moves the pager through the view-to-index map, and a page
 * change marks only the matching tab as selected. restoreSelections later applies the saved
 * positions to each page's list.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.os14.R;
import com.welrovan.os14.launcher.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewPagerTabs {
    /**
     * Maps each tab view to its page index; pageIds and pageSelections are indexed the same way.
     */
    private final HashMap viewToPageIndex = new HashMap();
    private final ArrayList pageIds = new ArrayList();
    private final ArrayList<Integer> pageSelections = new ArrayList<>();
    private Context context;
    private ViewGroup tabContainer;
    private ViewPager viewPager;
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            viewPager.setCurrentItem((int) viewToPageIndex.get(v));
        }
    };
    /**
     * Never creates or removes views: instantiateItem returns the pager child that has the stored
     * id, and destroyItem leaves it in place.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public final void destroyItem(ViewGroup container, int i, Object obj) {
        }

        @Override
        public final int getCount() {
            return pageIds.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            return viewPager.findViewById((int) pageIds.get(position));
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    };

    public ViewPagerTabs(Context context, ViewGroup tabContainer, ViewPager viewPager) {
        this.context = context;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;

        this.viewPager.setAdapter(pagerAdapter);

        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                // Selection follows child order, so tab i must be the i-th child of the container.
                for (int i = 0; i < tabContainer.getChildCount(); i++) {
                    tabContainer.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    public final void addPage(AppInfo appInfo, int pageId, int selectPos) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.widget_app_tabstrip, tabContainer, false);

        // A null appInfo keeps the inflated tab's default title and icon.
        if (appInfo != null) {
            ((TextView) inflate.findViewById(R.id.app_title)).setText(appInfo.title);
            ((ImageView) inflate.findViewById(R.id.app_icon)).setImageBitmap(appInfo.iconBitmap);
        }

        inflate.setOnClickListener(tabClickListener);

        // The new tab takes the next index; for example, the third page added gets index 2. It
        // starts selected only if the pager is already showing that index.
        int index = pageIds.size();

        inflate.setSelected(viewPager.getCurrentItem() == index);
        viewToPageIndex.put(inflate, index);
        tabContainer.addView(inflate);
        pageIds.add(pageId);
        pageSelections.add(selectPos);

        pagerAdapter.notifyDataSetChanged();
    }

    public final void restoreSelections() {
        if (viewPager == null || pageIds == null || pageIds.size() <= 0) {
            return;
        }

        // Each page id must name a ListView inside the pager; any other view type fails the cast.
        for (int i = 0; i < pageIds.size(); i++) {
            ((ListView) viewPager.findViewById((int) pageIds.get(i))).setSelection(pageSelections.get(i));
        }
    }
}

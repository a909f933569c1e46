/*
 * Checks that ViewPagerTabs builds one tab per added page in the given strip and marks the tab of
 * the pager's current page as selected. A tapped tab switches the pager to its page. Later,
 * restoreSelections puts each page's list back at the position given when the page was added.
 * Pages are plain ListViews added straight to the pager and matched to tabs by their ids.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerTabsTest {
    /**
     * Each page has 60 identical rows, so the positions 12 and 40 passed to addPage exist in its
     * list.
     */
    private static ListView page(Activity activity, ViewPager pager, int id) {
        ListView list = new ListView(activity);
        list.setId(id);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(60, "row")));
        pager.addView(list);
        return list;
    }

    private static AppInfo app(String title) {
        // The 8 by 8 icon bitmap gives the tab an image to show; only the title is checked.
        AppInfo info = new AppInfo(new ComponentName("com.example", title), title, null);
        info.iconBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        return info;
    }

    @Test
    public void eachTabShowsItsAppAndOpensItsPageWhoseListPositionComesBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout strip = new LinearLayout(activity);
        ViewPager pager = new ViewPager(activity);
        root.addView(strip);
        // Width -1 matches the parent, and zero height with weight 1 lets the pager take whatever
        // height the strip leaves.
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        activity.setContentView(root);
        ListView mail = page(activity, pager, 101);
        ListView chat = page(activity, pager, 102);

        ViewPagerTabs tabs = new ViewPagerTabs(activity, strip, pager);
        tabs.addPage(app("Mail"), 101, 12);
        tabs.addPage(app("Chat"), 102, 40);
        // Runs posted work so the tabs exist and are laid out before the strip's children are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chat", ((TextView) strip.getChildAt(1).findViewById(R.id.app_title)).getText().toString());
        assertTrue(strip.getChildAt(0).isSelected());

        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(strip.getChildAt(1).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());

        // After the tap both lists still sit at their first row; restoring moves Mail to 12 and
        // Chat to 40, the positions passed to addPage.
        tabs.restoreSelections();
        assertEquals(12, mail.getSelectedItemPosition());
        assertEquals(40, chat.getSelectedItemPosition());
    }
}

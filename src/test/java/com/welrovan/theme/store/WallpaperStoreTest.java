/*
 * Robolectric tests of the wallpaper side of the store. They cover the wallpaper and live
 * wallpaper tabs, and the detail pager with related wallpapers and its rate prompt. They also
 * cover preview download and setting the wallpaper, a failed download and a category screen. setUp
 * points at the local feed and empties the wallpaper data. fetchFeed then runs WpaperConfigService
 * until SuggestionStore holds the four feed wallpapers, so tests that need wallpapers call it
 * before opening screens. open sets the class on a bare intent, builds the activity with setup,
 * settles and lays it out, and card reads the data binding of a bound row.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.StoreTestSupport.await;
import static com.welrovan.theme.store.StoreTestSupport.find;
import static com.welrovan.theme.store.StoreTestSupport.layout;
import static com.welrovan.theme.store.StoreTestSupport.settle;
import static com.welrovan.theme.store.StoreTestSupport.useLocalFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.LiveEffectView;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.views.DownloadProgressButton;
import com.welrovan.theme.R;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.themestore.WallpaperDetailChildFragment;
import bean.ThemeItemInfo;
import databinding.BaseCardImagesBinding;
import suggest.SuggestionStore;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = useLocalFeed();
        // Until fetchFeed runs or a test writes its own JSON, every screen sees no wallpapers.
        SuggestionStore.setWallpaperData("[]");
    }

    private static void fetchFeed() throws InterruptedException {
        Robolectric.buildService(WpaperConfigService.class).create().startCommand(0, 1);
        // Done once allWallpapers holds the four wallpapers of the local feed.
        await(() -> SuggestionStore.allWallpapers.size() == 4);
    }

    private static ThemeItemInfo wallpaper(String id) {
        for (ThemeItemInfo info : SuggestionStore.allWallpapers) if (info.packageName.equals(id)) return info;
        throw new AssertionError(id);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
        settle();
        layout(activity);
        return activity;
    }

    private WallpaperDetailPagerActivity detail(ThemeItemInfo info) throws InterruptedException {
        return open(WallpaperDetailPagerActivity.class, new Intent().putExtra("wallpaper_data", info));
    }

    private static WallpaperDetailChildFragment page(WallpaperDetailPagerActivity activity, String id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment is cast, so a fragment of any other type in the pager would throw
            // ClassCastException; pages are matched by packageName.
            WallpaperDetailChildFragment page = (WallpaperDetailChildFragment) f;
            if (page.wallpaperData.packageName.equals(id)) return page;
        }
        throw new AssertionError(id);
    }

    private static BaseCardImagesBinding card(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the list
        // must be laid out first.
        return androidx.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void wallpaperTabShowsTheFeedOnceFetchedWithSearchAndNo3dButton() throws Exception {
        KKStoreTabHostActivity store = open(KKStoreTabHostActivity.class, new Intent().putExtra("tab", "WALLPAPER"));
        // Opening the tab starts the feed service, but the feed stays empty until fetchFeed runs,
        // since setUp cleared the data.
        assertEquals(WpaperConfigService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        WallpaperFeedView feed = find(store.getWindow().getDecorView(), WallpaperFeedView.class, 0);
        assertEquals(0, feed.getAdapter().getItemCount());
        fetchFeed();
        await(() -> feed.getAdapter().getItemCount() == 4);
        layout(store);
        BaseCardImagesBinding ocean = card(feed, 0);
        // The first card, ocean, shows 5 likes and the new label, while the second card has no new
        // label.
        assertEquals("5", ocean.likeCountText.getText().toString());
        assertEquals(View.VISIBLE, ocean.newLabel.getVisibility());
        assertEquals(View.GONE, card(feed, 1).newLabel.getVisibility());
        // The 3D button is only for other launcher packages.
        assertEquals(View.GONE, store.findViewById(R.id.wallpaper_3d_button).getVisibility());
        store.findViewById(R.id.wallpaper_search_button).performClick();
        Intent search = shadowOf(store).getNextStartedActivity();
        assertEquals(ThemeSearchMainActivity.class.getName(), search.getComponent().getClassName());
        // From the wallpaper tab the search is started with type wallpaper; the theme tab passes
        // theme.
        assertEquals("wallpaper", search.getStringExtra("type"));
    }

    @Test
    public void aFeedWallpaperOpensItsDetailPager() throws Exception {
        fetchFeed();
        KKStoreTabHostActivity store = open(KKStoreTabHostActivity.class, new Intent().putExtra("tab", "WALLPAPER"));
        WallpaperFeedView feed = find(store.getWindow().getDecorView(), WallpaperFeedView.class, 0);
        // Card 2 of the feed is w_night, so its detail pager is started with that wallpaper.
        card(feed, 2).wallpaperImage.performClick();
        Intent started = shadowOf(store).getNextStartedActivity();
        assertEquals(WallpaperDetailPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("w_night", ((ThemeItemInfo) started.getSerializableExtra("wallpaper_data")).packageName);
    }

    @Test
    public void detailPageShowsStarLikesIdAndRelatedWallpapersThatOpenTheirOwnDetailUnlessTheRatePromptShows() throws Exception {
        fetchFeed();
        WallpaperDetailPagerActivity activity = detail(wallpaper("w_night"));
        // The pager opens on w_night's position in the feed, 2.
        assertEquals(2, activity.getBinding().viewPager.getCurrentItem());
        WallpaperDetailChildFragment night = page(activity, "w_night");
        // Related wallpapers load in the background; w_night has three.
        await(() -> night.getAdapter().getItemCount() == 3);
        // titleText shows the like count of 9 and descriptionText the package name. Clicking the
        // icon raises the count to 10 and saves w_night as a favourite in SuggestionStore.
        assertEquals("9", night.binding.titleText.getText().toString());
        assertEquals("w_night", night.binding.descriptionText.getText().toString());
        night.binding.iconView.performClick();
        assertEquals("10", night.binding.titleText.getText().toString());
        assertTrue(SuggestionStore.isFavorite(app, "w_night"));
        for (ThemeItemInfo related : night.getWallpaperDataBeans()) {
            // Every related wallpaper carries the blue or the dark tag.
            assertTrue(related.tags.contains("blue") || related.tags.contains("dark"));
        }
        layout(activity);
        // The app's rate prompt takes the place of one wallpaper in five.
        int opened = 0;
        // Five clicks on the first related card; a click that shows the rate dialog starts no
        // activity, so four pager starts are expected.
        for (int i = 0; i < 5; i++) {
            card(night.binding.itemList, 0).wallpaperImage.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                assertEquals(WallpaperDetailPagerActivity.class.getName(), started.getComponent().getClassName());
                opened++;
            }
        }
        assertEquals(4, opened);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void relatedWallpapersAreAtMostTenThatShareATag() throws Exception {
        // Builds 14 wallpapers, w0 to w13. The first 12 are tagged sea and the last 2 sky, so w0
        // shares a tag with 11 others, one more than the 10 allowed.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 14; i++) {
            json.append(i == 0 ? "" : ",").append("{\"packageName\":\"w").append(i).append("\",\"tags\":[\"")
                    .append(i < 12 ? "sea" : "sky").append("\"]}");
        }
        SuggestionStore.setWallpaperData(json.append("]").toString());
        // Without fetchFeed, the detail page reads the JSON just written.
        WallpaperDetailChildFragment page = page(detail(wallpaper("w0")), "w0");
        await(() -> page.getAdapter().getItemCount() > 0);
        assertEquals(10, page.getWallpaperDataBeans().size());
        for (ThemeItemInfo related : page.getWallpaperDataBeans()) assertEquals("sea", related.tags.get(0));
    }

    @Test
    public void aPreviewLoadsThenDownloadsWithProgressAndItsBitmapIsSetAsTheWallpaper() throws Exception {
        fetchFeed();
        WallpaperDetailPagerActivity activity = detail(wallpaper("w_ocean"));
        RecyclerView strip = activity.getBinding().recyclerView;
        WallpaperPreviewItemView preview = (WallpaperPreviewItemView) strip.findViewHolderForAdapterPosition(0).itemView;
        // The strip row's thumbnail loads in the background; once it is shown, the progress bar
        // reads 100.
        await(() -> preview.getBinding().iconView.getDrawable() != null);
        assertEquals(100, preview.getBinding().progressBar.getProgress());
        assertEquals("Ocean", preview.getBinding().labelText.getText().toString());

        preview.performClick();
        // Clicking the preview downloads the full image and then starts an activity. peek leaves
        // that intent queued, so open below still gets it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        DownloadProgressButton button = activity.findViewById(R.id.download_button);
        assertEquals("100%", button.getText().toString());
        // The item's path now points at the downloaded copy, files/wallpapers/w_ocean.png.
        assertEquals(new File(app.getFilesDir(), "wallpapers/w_ocean.png").getPath(), preview.getWallpaperItem().path);
        WallpaperSetActivity set = open(WallpaperSetActivity.class, shadowOf(activity).getNextStartedActivity());
        set.findViewById(R.id.set_wallpaper_button).performClick();
        // Setting the wallpaper scales its bitmap to the screen width, shows a toast and finishes
        // the screen.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels,
                shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(app.getString(R.string.wallpaper_set_done), ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
    }

    @Test
    public void aFailedDownloadResetsTheButtonAndLeavesNoFile() throws Exception {
        ThemeItemInfo gone = new ThemeItemInfo();
        gone.packageName = "w_gone";
        gone.url = new File("stubs/feed/images/gone.png").toURI().toString();
        gone.thumbUrl = gone.url;
        WallpaperDetailPagerActivity activity = detail(gone);
        DownloadProgressButton button = activity.findViewById(R.id.download_button);
        // The button starts in its progress state, so awaiting state 0 checks that the failure
        // resets it.
        button.showProgress("", 0);
        button.performClick();
        await(() -> button.getState() == 0);
        assertEquals(app.getString(R.string.wallpaper_download), button.getText().toString());
        // No partial file is left and no follow-on screen is started.
        assertFalse(new File(app.getFilesDir(), "wallpapers/w_gone.png").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void liveWallpaperTabItemsOpenTheLivePreview() throws Exception {
        KKStoreTabHostActivity store = open(KKStoreTabHostActivity.class, new Intent().putExtra("tab", "LIVE_WALLPAPER"));
        LiveWallpaperFeedView feed = find(store.getWindow().getDecorView(), LiveWallpaperFeedView.class, 0);
        // The adapter is only set after background work, so it is checked for null before the two
        // live items are counted.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 2);
        layout(store);
        // On live wallpaper cards the likeCountText view shows the title, here Cat night.
        assertEquals("Cat night", card(feed, 1).likeCountText.getText().toString());
        card(feed, 1).getRoot().performClick();
        Intent started = shadowOf(store).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        PreviewActivity preview = open(PreviewActivity.class, started);
        // The live preview takes the item's title as the activity title and holds a
        // LiveEffectView.
        assertEquals("Cat night", preview.getTitle().toString());
        assertNotNull(find(preview.getWindow().getDecorView(), LiveEffectView.class, 0));
    }

    @Test
    public void categoryScreenListsItsWallpapersAndItsBackClosesIt() throws Exception {
        fetchFeed();
        // The blue category lists two of the four feed wallpapers.
        WallpaperEachCategoryActivity category = open(WallpaperEachCategoryActivity.class, new Intent().putExtra("category", "blue"));
        assertEquals("blue", ((TextView) category.findViewById(R.id.title)).getText().toString());
        assertEquals(2, ((WallpaperFeedView) category.findViewById(R.id.category_wallpapers)).getAdapter().getItemCount());
        category.findViewById(R.id.back).performClick();
        assertTrue(category.isFinishing());
    }
}

/*
 * Robolectric tests of the theme store's screens. They cover opening the store on a named tab, the
 * theme feed and the no-network dialog. They also cover favourites, downloads that succeed or
 * fail, the premium gate, preview and apply, the Mine pages, the wallpaper feed service, the
 * download list adapter and returning a picked wallpaper. setUp points every test at the local
 * feed. Each helper builds an activity with setup, settles background work and lays the window
 * out, so lists bind rows before any view is looked up. tearDown clears PRIME ownership after
 * every test.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.StoreTestSupport.await;
import static com.welrovan.theme.store.StoreTestSupport.find;
import static com.welrovan.theme.store.StoreTestSupport.layout;
import static com.welrovan.theme.store.StoreTestSupport.settle;
import static com.welrovan.theme.store.StoreTestSupport.useLocalFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.DownloadProgressButton;
import com.welrovan.os14.ad.billing.BillingManager;
import com.welrovan.os14.ad.billing.BillingService;
import com.welrovan.theme.R;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.welrovan.theme.store.fragment.ThemeFragment;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.toolboxlib.views.ToolboxWallpaperView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.store.adapter.DownloadListAdapter;
import app.store.click.StoreClickListener;
import bean.ThemeBean;
import bean.ThemeItemInfo;
import favorites.ThemeFavoriteUtils;
import suggest.SuggestionStore;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = useLocalFeed();
    }

    @After
    public void tearDown() {
        // The premium test marks PRIME owned; @After runs even when a test fails, so the flag is
        // reset before the next test.
        BillingService.setOwned(BillingManager.PRIME, false);
    }

    /**
     * Builds the store from the intent, runs one round of background work, then lays the window
     * out so feed rows exist when the test looks for them.
     */
    private KKStoreTabHostActivity openStore(Intent intent) throws InterruptedException {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        settle();
        layout(store);
        return store;
    }

    /**
     * Looks the bean up by id in the list from ThemeConfigService and fails with the id as the
     * message when nothing matches.
     */
    private static ThemeBean theme(String id) {
        for (ThemeBean bean : ThemeConfigService.loadThemeBeans()) if (bean.id.equals(id)) return bean;
        throw new AssertionError(id);
    }

    private <T extends Activity> T open(Class<T> type, ThemeBean bean) throws InterruptedException {
        // The bean goes in the theme extra, the key both ThemeDetailActivity and
        // ThemePreviewActivity are given here.
        T activity = Robolectric.buildActivity(type, new Intent(app, type).putExtra("theme", bean)).setup().get();
        settle();
        layout(activity);
        return activity;
    }

    /**
     * Clicks download and waits for state 2, the state these tests treat as installed. The
     * failed-download test shows 1 while a download runs and 0 once it has fallen back.
     */
    private ThemeDetailActivity downloaded(String id) throws InterruptedException {
        ThemeDetailActivity detail = open(ThemeDetailActivity.class, theme(id));
        DownloadProgressButton button = detail.findViewById(R.id.download_button);
        button.performClick();
        await(() -> button.getState() == 2);
        return detail;
    }

    static RecyclerView feedGrid(Activity activity) {
        // Searches the whole decor view, so the grid is found whichever fragment holds the feed.
        return find(activity.getWindow().getDecorView(), ThemeFeedView.class, 0).getBinding().feedGrid;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storeOpensOnTheTabItsOpenerNames() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare activity records the intent that ActionClickListener starts with action code 4,
        // and the store is then built from that intent.
        new app.ui.ActionClickListener(launcher, 4).onClick(new View(launcher));
        KKStoreTabHostActivity store = openStore(shadowOf(launcher).getNextStartedActivity());
        assertTrue(((RadioButton) store.findViewById(R.id.tab_theme)).isChecked());
        assertTrue(store.getSupportFragmentManager().findFragmentById(R.id.store_container) instanceof ThemeFragment);

        // StoreClickListener with code 5 starts the store from the same launcher context, this
        // time on the live wallpaper tab.
        new StoreClickListener(new LiveWallpaperFeedView(launcher, null), 5).onClick(new View(launcher));
        store = openStore(shadowOf(launcher).getNextStartedActivity());
        assertTrue(((RadioButton) store.findViewById(R.id.tab_live)).isChecked());
    }

    @Test
    public void themeFeedShowsTheFeedAndACardOpensItsDetail() throws Exception {
        KKStoreTabHostActivity store = openStore(new Intent(app, KKStoreTabHostActivity.class).putExtra("tab", "THEME"));
        // The local theme feed gives four cards; the one at index 2 is Sunset.
        await(() -> feedGrid(store).getChildCount() == 4);
        TextView name = find(feedGrid(store).getChildAt(2), TextView.class, 0);
        assertEquals("Sunset", name.getText().toString());
        feedGrid(store).getChildAt(2).performClick();
        Intent detail = shadowOf(store).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("sunset", ((ThemeBean) detail.getSerializableExtra("theme")).id);
    }

    @Test
    public void withoutNetworkTheThemeTabAsksToCheckTheNetworkAndItsButtonClosesTheStore() throws Exception {
        // With no active network the store shows its no-network dialog while it is set up.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        KKStoreTabHostActivity store = openStore(new Intent(app, KKStoreTabHostActivity.class));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.store_no_network),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button closes the store; settle runs any work posted by that click before
        // finishing is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(store.isFinishing());
    }

    @Test
    public void detailFavouriteTogglesTheStarAndTheSavedLikeCount() throws Exception {
        ThemeDetailActivity detail = open(ThemeDetailActivity.class, theme("forest"));
        // forest shows 8 after one favourite click. A bean reloaded and restored from saved
        // favourites then carries both the flag and the count of 8.
        detail.findViewById(R.id.favorite_icon).performClick();
        assertEquals("8", text(detail, R.id.favorite_count));
        ThemeBean saved = theme("forest");
        ThemeFavoriteUtils.restore(app, saved);
        assertTrue(saved.isFavorite);
        assertEquals(8, saved.likeCount);
        detail.findViewById(R.id.favorite_icon).performClick();
        assertEquals("7", text(detail, R.id.favorite_count));
        // After the second click the star icon is built from the off drawable again.
        assertEquals(R.drawable.btn_star_big_off,
                shadowOf(((android.widget.ImageView) detail.findViewById(R.id.favorite_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailDownloadsTheThemeIntoTheFilesFolderAndThenOpensItsPreview() throws Exception {
        // ocean downloads without any premium screen, and its files land under files/themes/ocean.
        ThemeDetailActivity detail = downloaded("ocean");
        assertTrue(new File(app.getFilesDir(), "themes/ocean/wallpaper.png").exists());
        assertEquals(app.getString(R.string.theme_preview), text(detail, R.id.download_button));
        // The install is announced by a broadcast with this action.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.welrovan.themeaction_installed_theme".equals(i.getAction())));
        // Once installed, the same button opens the preview instead of downloading again.
        detail.findViewById(R.id.download_button).performClick();
        assertEquals(ThemePreviewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDownloadThatFailsLeavesTheThemeNotInstalled() throws Exception {
        ThemeBean broken = theme("night");
        // Points the wallpaper at a file named missing.png in the feed's images folder, so the
        // download cannot complete.
        broken.wallpaperUrl = new File("stubs/feed/images/missing.png").toURI().toString();
        ThemeDetailActivity detail = open(ThemeDetailActivity.class, broken);
        DownloadProgressButton button = detail.findViewById(R.id.download_button);
        button.performClick();
        // Waits until the running state 1 ends, then checks that it fell back to 0 rather than
        // reaching 2.
        await(() -> button.getState() != 1);
        assertEquals(0, button.getState());
        assertEquals(app.getString(R.string.theme_download), button.getText().toString());
        assertFalse(detail.isDownloaded());
    }

    @Test
    public void premiumThemeAsksForPremiumAndTheBillingStandInLeavesTheUserUnpaid() throws Exception {
        ThemeDetailActivity detail = open(ThemeDetailActivity.class, theme("sunset"));
        // Without PRIME owned, sunset's download button starts the prime screen and no download
        // runs.
        detail.findViewById(R.id.download_button).performClick();
        Intent ask = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.welrovan.PrimeActivity", ask.getAction());
        settle();
        assertFalse(detail.isDownloaded());

        PrimeActivity prime = Robolectric.buildActivity(PrimeActivity.class, ask).setup().get();
        // With billing unavailable, upgrade only shows a toast and the prime screen stays open.
        prime.findViewById(R.id.prime_upgrade).performClick();
        assertEquals(app.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(prime.isFinishing());

        // Once PRIME is owned, the same button downloads directly and starts no activity.
        BillingService.setOwned(BillingManager.PRIME, true);
        detail.findViewById(R.id.download_button).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        await(detail::isDownloaded);
    }

    @Test
    public void previewTogglesFavouriteAppliesTheThemesWallpaperAndGoesBack() throws Exception {
        downloaded("ocean");
        // ocean is installed first through the detail screen, then the preview is opened with a
        // fresh bean.
        ThemePreviewActivity preview = open(ThemePreviewActivity.class, theme("ocean"));
        preview.findViewById(R.id.favorite_star).performClick();
        // After the star is clicked the info text shows the like count of 13.
        assertEquals("13", text(preview, R.id.info_text));
        preview.findViewById(R.id.apply_button).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.theme_applied), ShadowToast.getTextOfLatestToast());
        // The applied wallpaper bitmap has the screen's pixel width.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        preview.findViewById(R.id.back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void mineShowsItsFourPagesAndKeepsAPickedWallpaper() throws Exception {
        downloaded("ocean");
        // Marks ocean as the current theme, which the Mine themes page lists as "✓ Ocean".
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_theme_package_name", "ocean").commit();
        KKStoreTabHostActivity store = openStore(new Intent(app, KKStoreTabHostActivity.class).putExtra("tab", "MINE"));
        app.themestore.ThemeStoreFragment mine =
                (app.themestore.ThemeStoreFragment) store.getSupportFragmentManager().findFragmentById(R.id.store_container);
        TabView themes = (TabView) mine.getPageViews().get(0);
        layout(store);
        assertEquals("✓ Ocean", ((TextView) find(themes, TextView.class, 0)).getText().toString());
        // The expected page type for each of the four tabs, by index; page 2 is a plain
        // FrameLayout.
        Class<?>[] pages = {TabView.class, MineWallpaperView.class, FrameLayout.class, MineIconPackView.class};
        // Goes from the last tab down to tab 1, so every click moves the pager off its current
        // page.
        for (int i = 3; i >= 1; i--) {
            mine.getBinding().themeTab.getChildAt(i).performClick();
            settle();
            assertEquals(i, mine.getBinding().viewPager.getCurrentItem());
            assertTrue(pages[i].isInstance(mine.getPageViews().get(i)));
        }

        MineWallpaperView wallpapers = (MineWallpaperView) mine.getPageViews().get(1);
        layout(store);
        // The first cell starts an activity for a result. A three-byte file is then handed back as
        // the picked image.
        wallpapers.getChildAt(0).performClick();
        File picked = new File(app.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(store).receiveResult(shadowOf(store).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        // The picked image is copied into files/wallpapers and the page's adapter then holds two
        // items.
        assertEquals(1, new File(app.getFilesDir(), "wallpapers").list().length);
        assertEquals(2, wallpapers.getAdapter().getItemCount());
    }

    @Test
    public void wallpaperFeedServiceFetchesTheFeedAndAnnouncesIt() throws Exception {
        // Starts the service with flags 0 and start id 1; configState 1 is the value awaited as
        // done.
        Robolectric.buildService(WpaperConfigService.class).create().startCommand(0, 1);
        await(() -> WpaperConfigService.configState == 1);
        // The parsed collection is copied into a list so it can be indexed; index 2 is w_night,
        // and its thumbnail URL points at an existing local file.
        ThemeItemInfo night = new ArrayList<>(SuggestionStore.parseWallpapers(SuggestionStore.getWallpaperData())).get(2);
        assertEquals("w_night", night.packageName);
        assertTrue(new File(Uri.parse(night.thumbUrl).getPath()).exists());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.welrovan.theme_WALLPAPER_ONLINE_ACTION".equals(i.getAction())));
    }

    @Test
    public void downloadListShowsEachRowsItemAndHandsItsButtonToTheListener() {
        // Two items bound in turn into one holder check that rebinding replaces the row text. The
        // click then reports position 1, the last one bound, together with the clicked view
        // itself.
        ThemeItemInfo[] items = {new ThemeItemInfo(), new ThemeItemInfo()};
        items[0].name = "Night";
        items[1].name = "Ocean";
        DownloadListAdapter adapter = new DownloadListAdapter(app, new ArrayList<>(Arrays.asList(items)));
        Object[] clicked = new Object[2];
        adapter.setListener((position, button) -> {
            clicked[0] = position;
            clicked[1] = button;
        });
        DownloadListAdapter.BindingViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Night", holder.getBinding().progress.getText().toString());
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Ocean", holder.getBinding().progress.getText().toString());
        holder.getBinding().progress.performClick();
        assertEquals(1, clicked[0]);
        assertSame(holder.getBinding().progress, clicked[1]);
    }

    @Test
    public void aPickedWallpaperIsReturnedToTheCaller() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ToolboxWallpaperView view = new ToolboxWallpaperView(caller, null);
        ToolboxWallpaperView.WallpaperItem item = new ToolboxWallpaperView.WallpaperItem("thumb.png", "Ocean");
        // Action code 2 with a WallpaperBean sets RESULT_OK on the activity behind the view, puts
        // the same item instance in the result and finishes that activity.
        new app.store.action.ActionClickListener(new ToolboxWallpaperView.WallpaperBean(item), view, 2).onClick(view);
        assertEquals(Activity.RESULT_OK, shadowOf(caller).getResultCode());
        assertSame(item, shadowOf(caller).getResultIntent().getSerializableExtra("wallpaper_item"));
        assertTrue(caller.isFinishing());
    }
}

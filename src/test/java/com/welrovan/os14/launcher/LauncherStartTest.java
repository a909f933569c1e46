/*
 * Robolectric tests of the launcher's start: they install fake apps, build the Launcher activity,
 * and check what it puts on the workspace and hotseat and writes to the favorites and screens
 * tables. They also cover a requested restart, the loading view, toolbox suggestions, the menu key
 * and the blurred drawer wallpaper. start, count, labelled and choose are shared helpers, and the
 * folder tests call them too. Each start builds a new activity in the same test process, so
 * database rows and settings from earlier starts carry over, which the restart checks rely on.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrovan.os14.launcher.dialog.ChooseAppsLayout;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.theme.store.StoreTestSupport;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.welrovan.toolboxlib.ToolboxActivity;
import com.welrovan.toolboxlib.views.ToolboxWallpaperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import ads.AdManager;
import bean.ThemeItemInfo;
import suggest.SuggestionStore;

/** The home screen: icons and dock from the favorites table, app starts, restart, loading ripple. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    public static Launcher start() throws InterruptedException {
        // setup() takes the activity through create, start and resume. The settle call after it
        // comes before the launcher is returned to the test.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ShowLauncher.settle();
        return launcher;
    }

    static int count(android.net.Uri uri) {
        // Counts every row at the URI. The try-with-resources block closes the cursor even when
        // the count fails.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    public static TextView labelled(View parent, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Android matches views whose text contains the label, ignoring case, and returns them in
        // tree order. The first match is cast to TextView, and null means none matched.
        parent.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** Taps the app of the given title in the app chooser's grid. */
    static void choose(View chooser, String title) {
        AdapterView<?> apps = chooser.findViewById(R.id.choose_apps_grid);
        int position = 0;
        while (!((AppInfo) apps.getItemAtPosition(position)).title.equals(title)) position++;
        // The click is sent with no item view, and the position doubles as the item id.
        apps.performItemClick(null, position, position);
    }

    @Test
    public void launcherStartsThroughTheApplicationAndShowsTheHomeScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LauncherApplication);
        assertSame(RuntimeEnvironment.getApplication(), LauncherApplication.getContext());
        // Phone declares ACTION_DIAL and, as asserted below, is placed in the hotseat and not on
        // the workspace.
        ShowLauncher.installApp("com.example.phone", "Phone", 0xFF34C759, Intent.ACTION_DIAL, null);
        ShowLauncher.installApp("com.example.maps", "Maps", 0xFF4CD964, null, null);
        Launcher launcher = start();
        View workspace = launcher.findViewById(R.id.workspace);
        View hotseat = launcher.findViewById(R.id.hotseat);
        assertTrue(labelled(workspace, "Maps") instanceof BubbleTextView);
        assertNull(labelled(workspace, "Phone"));
        assertNotNull(labelled(hotseat, "Phone"));
        // The first start wrote the items (Maps, this launcher, Phone) and one page; later starts read them.
        assertEquals(3, count(FavoritesTable.CONTENT_URI));
        assertEquals(1, count(WorkspaceScreensTable.CONTENT_URI));
        // A second start reads the rows and adds none, so the count stays at three.
        start();
        assertEquals(3, count(FavoritesTable.CONTENT_URI));

        labelled(workspace, "Maps").performClick();
        // Tapping the Maps icon starts an activity in the Maps package.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.maps", started.getComponent().getPackageName());
    }

    @Test
    public void tappingAnIconWhoseAppIsGoneLetsTheUserChooseItsApp() throws Exception {
        ShowLauncher.installApp("com.example.phone", "Phone", 0xFF34C759, Intent.ACTION_DIAL, null);
        ShowLauncher.installApp("com.example.dialer", "Dialer", 0xFF30D158, null, null);
        Launcher launcher = start();
        android.content.ComponentName gone = new android.content.ComponentName("com.example.phone", "com.example.phone.Main");
        // Phone is removed after the launcher has loaded, so its hotseat icon still exists but has
        // no app behind it.
        shadowOf(launcher.getPackageManager()).clearIntentFilterForActivity(gone);
        shadowOf(launcher.getPackageManager()).removePackage("com.example.phone");
        TextView phone = labelled(launcher.mHotseat, "Phone");
        phone.performClick();
        // The tap adds the app chooser as the drag layer's top child.
        ChooseAppsLayout chooser = (ChooseAppsLayout) launcher.mDragLayer.getChildAt(launcher.mDragLayer.getChildCount() - 1);
        choose(chooser, "Dialer");

        // Choosing Dialer relabels the same icon and removes the chooser. Dialer is started
        // through the application context, not the activity.
        assertEquals("Dialer", phone.getText().toString());
        assertEquals(-1, launcher.mDragLayer.indexOfChild(chooser));
        assertEquals("com.example.dialer", shadowOf(launcher.getApplication()).getNextStartedActivity().getPackage());
        ShowLauncher.settle();
        ShortcutInfo info = (ShortcutInfo) phone.getTag();
        try (Cursor c = launcher.getContentResolver().query(FavoritesTable.getContentUri(info.id),
                new String[] {"intent", "container"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(0).contains("com.example.dialer"));
            // The stored row now holds Dialer's intent and keeps its hotseat container, so the
            // icon stays where it was.
            assertEquals(ItemInfo.CONTAINER_HOTSEAT, c.getLong(1));
        }
    }

    @Test
    public void aRequestedRestartEndsTheProcessWhenTheLauncherComesBack() throws Exception {
        Launcher.sBackgroundIconBelow = new android.graphics.drawable.BitmapDrawable();
        // Both statics are set before the start: the start kills its own process and resets them
        // to null and false.
        Launcher.mNeedRestart = true;
        start();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(Launcher.sBackgroundIconBelow);
        assertFalse(Launcher.mNeedRestart);
    }

    @Test
    public void theLoadingRippleShowsUntilTheHomeScreenIsLoaded() throws Exception {
        java.util.concurrent.CountDownLatch loading = new java.util.concurrent.CountDownLatch(1);
        // The task blocks on the latch. The loading view is checked while it is still blocked, and
        // then again after the latch is released.
        worker.JobRunner.execute(() -> {
            try {
                loading.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(View.VISIBLE, launcher.mLoadingView.getVisibility());
        loading.countDown();
        ShowLauncher.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the work has settled and one second has run, the loading view is hidden but kept in
        // the layout as INVISIBLE.
        assertEquals(View.INVISIBLE, launcher.mLoadingView.getVisibility());
    }

    @Test
    public void eachStartRefreshesTheToolboxSuggestionsAndTheMenuKeyOpensTheSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StoreTestSupport.useLocalFeed();
        ArrayList<ThemeItemInfo> feed = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            ThemeItemInfo wallpaper = new ThemeItemInfo();
            wallpaper.name = "w" + i;
            // Wallpapers w0 and w1 are marked unavailable, and the assertions below expect six
            // entries, none of them named before w2.
            wallpaper.available = i >= 2;
            feed.add(wallpaper);
        }
        SuggestionStore.setWallpaperData(new Gson().toJson(feed));
        Launcher launcher = start();
        assertTrue(ToolboxActivity.themeItems.size() > 0);
        // The toolbox's first theme item matches the launcher's first suggestion, so the start
        // copies its suggestions across.
        assertEquals(launcher.suggestThemeDataBeans.get(0).name, ToolboxActivity.themeItems.get(0).name);
        assertEquals(6, ToolboxActivity.wallpaperItems.size());
        for (ToolboxWallpaperView.WallpaperItem item : ToolboxActivity.wallpaperItems) {
            assertTrue(item.name.compareTo("w2") >= 0);
        }
        // The first broadcast announces the wallpaper change and is limited to this app's own
        // package.
        Intent change = shadowOf((android.app.Application) app).getBroadcastIntents().get(0);
        assertEquals("theme_wallpaper_items_change", change.getAction());
        assertEquals(app.getPackageName(), change.getPackage());

        // Releasing the menu key starts LauncherSetting once the main looper is idled.
        launcher.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LauncherSetting.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        boolean[] rewarded = {false};
        // Running the task with this listener and 1 calls the listener's reward callback.
        new LauncherTaskRunnable((AdManager.AdRewardListener) () -> rewarded[0] = true, 1).run();
        assertTrue(rewarded[0]);
    }

    @Test
    @Config(shadows = LauncherWelcomeTest.WallpaperService.class)
    public void theBlurWallpaperStyleGetsABlurredWallpaperAtTheStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The wallpaper is a single 64 by 96 colour, so blurring it leaves every pixel that
        // colour. That is why the centre pixel can be compared directly.
        Bitmap wallpaper = Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(0xFF336699);
        WallpaperManager.getInstance(app).setBitmap(wallpaper);
        SettingData.setDrawerBgColorStyle(app, "Blur wallpaper");
        start();
        // The start writes the blurred image to this file in app storage. Its height stays at 96,
        // and its width is not checked.
        Bitmap blur = BitmapFactory.decodeFile(new File(app.getFilesDir(), WallpaperUtils.BLUR_WALLPAPER_FILE).getPath());
        assertEquals(96, blur.getHeight());
        assertEquals(0xFF336699, blur.getPixel(32, 48));
    }
}

/*
 * Drives the launcher's first-run guide in Robolectric. startGuide builds a Launcher, taps its
 * help button, and replays the activity-for-result intent it records into a fresh
 * IOSGuideActivity. The tests then click through the theme cards, the icon-shape page and apply,
 * and check the stored preferences, the wallpaper, the process kill and the icons a later launcher
 * draws. settle follows nearly every click, because the assertions read state made by JobRunner
 * jobs, a delayed preview thread and the main looper. Two other tests cover the permission prompt
 * of QuickSettingActivity and the two buttons of SetDefaultLauncherActivity.
 */
package com.welrovan.os14.launcher.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.IOSGuideActivity;
import com.welrovan.os14.launcher.IconCache;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherAppState;
import com.welrovan.os14.launcher.LauncherStartTest;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.ShowLauncher;
import com.welrovan.os14.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The first-run guide (theme and icon shape) and the set-default-launcher guide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideTest {
    /** Lets the background jobs, the preview thread's 100 ms delay and the main looper run out. */
    public static void settle() throws InterruptedException {
        // The rounds repeat so that work one stage queues for another is also drained. For
        // example, a job may post to the main looper, whose handler then queues a delayed rebuild.
        for (int i = 0; i < 3; i++) {
            // Queuing a latch countdown behind the pending jobs and waiting on it returns once the
            // earlier jobs have run, if JobRunner runs them in order. The 10 s cap keeps a stuck
            // job from hanging the test, and the await result is not checked.
            CountDownLatch done = new CountDownLatch(1);
            worker.JobRunner.execute(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            // Advances the paused main looper's clock by 200 ms, so messages posted with delays up
            // to that are run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Real sleep, because the preview thread's 100 ms delay passes in wall-clock time,
            // which the looper's fake clock does not move.
            Thread.sleep(100);
            // Runs whatever the preview thread posted back to the main looper while the test
            // slept.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The guide as the welcome screen's "go" starts it. */
    public static IOSGuideActivity startGuide() throws InterruptedException {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        settle();
        // Clicking help_btn makes the launcher start the guide for a result.
        launcher.findViewById(R.id.help_btn).performClick();
        settle();
        // Robolectric only records started activities and does not launch them. The recorded
        // intent is therefore used to build the guide by hand, after checking its request code.
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(1633, started.requestCode);
        IOSGuideActivity guide = Robolectric.buildActivity(IOSGuideActivity.class, started.intent).setup().get();
        settle();
        return guide;
    }

    /**
     * Radio button of the theme card at that adapter position. The card must be laid out, or
     * findViewHolderForAdapterPosition returns null and this throws.
     */
    private static RadioButton check(RecyclerView cards, int position) {
        return cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.theme_check_iv);
    }

    /**
     * Bitmap of one icon in the page's preview strip. The item view itself is the ImageView and
     * must hold a BitmapDrawable, or a cast throws.
     */
    private static Bitmap preview(View page, int position) {
        RecyclerView previews = page.findViewById(R.id.preview_rv);
        ImageView icon = (ImageView) previews.findViewHolderForAdapterPosition(position).itemView;
        return ((BitmapDrawable) icon.getDrawable()).getBitmap();
    }

    /**
     * There are two theme cards with the first checked, and clicking the second moves both the
     * check and the selected background. The first goto opens the shape page with 9 shapes and 4
     * previews, and the second goto applies.
     */
    @Test
    public void theGuidePicksATheme_thenAShape_andApplyRestartsWithBoth() throws Exception {
        IOSGuideActivity guide = startGuide();
        RecyclerView cards = guide.findViewById(R.id.select_rv);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertTrue(check(cards, 0).isChecked());
        RecyclerView dock = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.theme_preview_rv);
        // Index 1 of getCompoundDrawables is the top drawable, so the first dock cell of the first
        // card shows an icon above its label.
        assertNotNull(((android.widget.TextView) dock.getChildAt(0)).getCompoundDrawables()[1]);

        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(check(cards, 1).isChecked());
        assertFalse(check(cards, 0).isChecked());
        assertTrue(cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.theme_select_bg).isSelected());

        guide.findViewById(R.id.theme_select_goto).performClick();
        settle();
        // Root view of the shape page, from which preview() looks up preview_rv.
        View page = guide.findViewById(R.id.icon_shape_rv).getRootView();
        RecyclerView shapes = guide.findViewById(R.id.icon_shape_rv);
        assertEquals(9, shapes.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) guide.findViewById(R.id.preview_rv)).getAdapter().getItemCount());
        // Shifting the ARGB pixel right by 24 leaves only its alpha. A value of 0 at (1,1) means
        // the corner is transparent under the default squircle mask.
        assertEquals("squircle corners are cut", 0, preview(page, 0).getPixel(1, 1) >>> 24);

        // settle lets the previews be rebuilt with the new shape before the pixel is read again.
        shapes.findViewHolderForAdapterPosition(4).itemView.performClick(); // square
        settle();
        // With the square shape the corner pixel is fully opaque, alpha 0xFF.
        assertEquals("square corners are kept", 0xFF, preview(page, 0).getPixel(1, 1) >>> 24);

        // The second goto applies the choice: it stores the internal theme and the square shape
        // group, sets a system wallpaper and kills the process.
        guide.findViewById(R.id.theme_select_goto).performClick();
        settle();
        assertEquals(ThemeSelectFragment.THEME_INTERNAL, PreferenceManager.getDefaultSharedPreferences(guide)
                .getString("pref_theme_package_name", null));
        assertEquals("square", PreferenceManager.getDefaultSharedPreferences(guide)
                .getString("internal_icon_shape_group", null));
        ShadowWallpaperManager wallpaper = shadowOf(WallpaperManager.getInstance(guide));
        assertNotNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Pressing Back before the shape page's first delayed rebuild must remove the page without the
     * rebuild throwing on any thread.
     */
    @Test
    public void leavingTheShapePageBeforeItsPreviewsAreRebuiltStopsTheRebuild() throws Exception {
        IOSGuideActivity guide = startGuide();
        // An exception on a background thread, such as the preview thread, would not fail the test
        // by itself, so a default handler records it. The previous handler is restored in finally
        // so later tests are unaffected.
        Throwable[] crashed = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashed[0] = e);
        try {
            guide.findViewById(R.id.theme_select_goto).performClick();
            // The shape page is shown; its first rebuild waits 100 ms, and Back comes before it.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(guide.findViewById(R.id.icon_shape_rv));
            guide.getOnBackPressedDispatcher().onBackPressed();
            // The pending rebuild now fires after the page is gone, and any crash it causes lands
            // in crashed[0].
            settle();
            assertNull(guide.findViewById(R.id.icon_shape_rv));
            assertNull(crashed[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /**
     * Top compound drawable of a labelled icon view, which must be a TextView holding a
     * BitmapDrawable.
     */
    private static Bitmap icon(View bubble) {
        return ((BitmapDrawable) ((TextView) bubble).getCompoundDrawables()[1]).getBitmap();
    }

    /**
     * Scans the card's preview grid for the first child tagged with an AppInfo whose CharSequence
     * title matches. If no title matches, the scan passes the last child, getChildAt returns null
     * and the test fails with a NullPointerException.
     */
    private static Bitmap cardAppIcon(RecyclerView cards, int card, String title) {
        RecyclerView grid = cards.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.theme_preview_rv);
        int i = 0;
        while (!(grid.getChildAt(i).getTag() instanceof AppInfo) || !title.contentEquals(((AppInfo) grid.getChildAt(i).getTag()).title)) i++;
        return icon(grid.getChildAt(i));
    }

    /**
     * Starts a fresh launcher through LauncherStartTest and returns the workspace icon with that
     * label, so the icon reflects whatever settings were stored before the call.
     */
    private static Bitmap homeIcon(String label) throws InterruptedException {
        Launcher launcher = LauncherStartTest.start();
        return icon(LauncherStartTest.labelled(launcher.findViewById(R.id.workspace), label));
    }

    /**
     * Maps is installed with 0xFF4CD964 as its icon colour. At the centre (72,72), card 1 keeps
     * that colour, while card 0 paints it in ThemeIconShapeFragment.sColorFg.
     */
    @Test
    public void theChosenThemeAndShapeDrawTheCardsAndTheNextLaunchersIcons() throws Exception {
        ShowLauncher.installApp("com.example.maps", "Maps", 0xFF4CD964, null, null);
        IOSGuideActivity guide = startGuide();
        RecyclerView cards = guide.findViewById(R.id.select_rv);
        assertEquals(0xFF4CD964, cardAppIcon(cards, 1, "Maps").getPixel(72, 72));
        assertEquals(ThemeIconShapeFragment.sColorFg, cardAppIcon(cards, 0, "Maps").getPixel(72, 72));

        // "Wallpaper colours" (selected first), then the circle, then apply
        guide.findViewById(R.id.theme_select_goto).performClick();
        settle();
        ((RecyclerView) guide.findViewById(R.id.icon_shape_rv)).findViewHolderForAdapterPosition(3).itemView.performClick();
        settle();
        guide.findViewById(R.id.theme_select_goto).performClick();
        settle();
        // The cache comes from the shared LauncherAppState, so after apply it holds the colours
        // the next launcher draws with.
        IconCache cache = LauncherAppState.getInstance(guide).getIconCache();
        Bitmap maps = homeIcon("Maps");
        int wallpaper = shadowOf(WallpaperManager.getInstance(guide)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0);
        // (72,8) lies near the top edge inside the circle and shows the background colour. (72,72)
        // is the centre and shows the foreground colour.
        assertEquals(cache.getColorBg(), maps.getPixel(72, 8));
        // Masking with 0xFFF0F0F0 keeps alpha and the high four bits of each channel, so the
        // background only has to be close to the wallpaper. For example, 0xFF3A7BC4 and 0xFF347FC2
        // both become 0xFF3070C0.
        assertEquals(wallpaper & 0xFFF0F0F0, cache.getColorBg() & 0xFFF0F0F0);
        assertEquals(cache.getColorFg(), maps.getPixel(72, 72));
        // (14,14) is about 82 px from (72,72), which puts it outside a circle of radius 72 around
        // the centre, so it must be transparent.
        assertEquals("cut to the circle", 0, maps.getPixel(14, 14) >>> 24);

        // the classic theme with the shape: the app's own icon, cut to the circle
        SettingData.setThemePackageName(guide, ThemeSelectFragment.THEME_INTERNAL);
        // Clearing the cache makes the next launcher draw its icons again under the classic theme
        // instead of reusing the ones just made.
        cache.clearAndDestroy();
        maps = homeIcon("Maps");
        assertEquals(0xFF4CD964, maps.getPixel(72, 72));
        assertEquals(0, maps.getPixel(14, 14) >>> 24);
    }

    /**
     * With no permission granted, QuickSettingActivity shows a dialog at once. Its positive button
     * requests READ_MEDIA_IMAGES with REQUEST_PERMISSION.
     */
    @Test
    public void withoutTheWallpaperPermissionTheGuideAsksForIt() throws Exception {
        QuickSettingActivity guide = Robolectric.buildActivity(QuickSettingActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(guide).getLastRequestedPermission();
        assertEquals(QuickSettingActivity.REQUEST_PERMISSION, request.requestCode);
        assertEquals(android.Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
    }

    /**
     * set_default_go opens the system's home-app settings and finishes. set_default_later finishes
     * without starting anything.
     */
    @Test
    public void setDefaultOpensTheHomeAppChoiceAndLaterJustLeaves() {
        SetDefaultLauncherActivity activity = Robolectric.buildActivity(SetDefaultLauncherActivity.class).setup().get();
        activity.findViewById(R.id.set_default_go).performClick();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        SetDefaultLauncherActivity later = Robolectric.buildActivity(SetDefaultLauncherActivity.class).setup().get();
        later.findViewById(R.id.set_default_later).performClick();
        assertNull(shadowOf(later).getNextStartedActivity());
        assertTrue(later.isFinishing());
    }
}

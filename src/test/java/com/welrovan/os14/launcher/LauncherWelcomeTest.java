/*
 * Tests the launcher's first start and its clock by starting the launcher (through
 * LauncherStartTest.start) and driving its views directly. The first test sets an all-white
 * wallpaper through the WallpaperService shadow and checks that pressing Go stores colours adapted
 * to a light wallpaper. The first-run flag in SettingData decides what a start shows: while it is
 * true the welcome screen covers the drag layer, and once it is false the gesture guide shows,
 * then the cling. Before the later checks, the tests run the main looper for a while and wait for
 * the background job thread with ShowLauncher.settle.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/** The first start: welcome screen, gesture guide, tutorial cling; and the clock. */
@RunWith(RobolectricTestRunner.class)
public class LauncherWelcomeTest {
    /** The host's wallpaper service: the wallpaper set as a bitmap is the one it hands back. */
    @Implements(WallpaperManager.class)
    public static class WallpaperService extends ShadowWallpaperManager {
        /**
         * Reads the bitmap stored under FLAG_SYSTEM, so the launcher's Drawable read sees the
         * test's wallpaper; it gives null when no bitmap was set.
         */
        @Implementation
        protected Drawable getDrawable() {
            Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
            return bitmap == null ? null : new BitmapDrawable(bitmap);
        }
    }

    /**
     * Moves the main looper's clock forward by ms and runs every posted task that falls due in
     * that time, such as delayed steps of an animation.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Checks that the welcome screen covers the launcher until Go is pressed, that the colours
     * then follow a light wallpaper, and that a later start shows no welcome screen.
     */
    @Test
    @Config(shadows = WallpaperService.class)
    public void goHidesTheWelcomeScreenAndAdaptsTheColoursToALightWallpaper() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An all-white bitmap gives the launcher a wallpaper it must judge light, so the
        // light-adapted colours are the expected ones.
        Bitmap white = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        WallpaperManager.getInstance(app).setBitmap(white);
        Launcher launcher = LauncherStartTest.start();
        View go = launcher.findViewById(R.id.help_btn);
        // The welcome screen is taken as the Go button's parent, so it can still be checked once
        // the button is gone.
        View welcome = (View) go.getParent();
        assertEquals(View.GONE, launcher.mDragLayer.getVisibility());

        go.performClick();
        // One second of looper time lets the delayed hide steps run; settle then does three rounds
        // of waiting for the job thread and idling the main looper, so the colour work run in the
        // background is stored before the checks.
        idleFor(1000);
        ShowLauncher.settle();
        assertEquals(View.GONE, welcome.getVisibility());
        assertEquals(View.VISIBLE, launcher.mDragLayer.getVisibility());
        assertFalse(SettingData.getIsFirstRunWelcome(app));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(app.getColor(R.color.wallpaper_adapt_color_light), SettingData.getDesktopIconLabelColor(app));
        assertEquals(app.getColor(R.color.wallpaper_adapt_color_light), SettingData.getPageIndicatorColor(app));
        assertTrue(prefs.getBoolean("weather_icon_color", false));
        assertEquals("Dark", SettingData.getDrawerBgColorStyle(app));
        // This preference is stored as the string "true", not as a boolean.
        assertEquals("true", prefs.getString("pref_wallpaper_is_light", null));

        // A second start reads the stored false flag and builds no Go button.
        assertNull(LauncherStartTest.start().findViewById(R.id.help_btn));
    }

    @Test
    public void theTermsLinkOpensTheTermsAndExitLeaves() throws Exception {
        Launcher launcher = LauncherStartTest.start();
        TextView claim = launcher.findViewById(R.id.claim);
        // Collects every clickable span over the whole text; the terms link is expected to be the
        // first one.
        ClickableSpan[] links = ((Spanned) claim.getText()).getSpans(0, claim.length(), ClickableSpan.class);
        links[0].onClick(claim);
        // Robolectric only records the started intent, so the test builds HelpActivity itself from
        // that intent and checks that it opens on the terms title.
        Intent help = shadowOf(launcher).getNextStartedActivity();
        assertEquals(206, help.getIntExtra("switch_webview_select", 0));
        HelpActivity page = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals(page.getString(R.string.help_terms_title), ((TextView) page.findViewById(R.id.help_title)).getText().toString());

        // Exit finishes the launcher but leaves the first-run flag true, so the welcome screen
        // shows again next time.
        launcher.findViewById(R.id.exit).performClick();
        assertTrue(launcher.isFinishing());
        assertTrue(SettingData.getIsFirstRunWelcome(launcher));
    }

    @Test
    public void theGestureGuideClosesAndThenTheClingIsDismissedForGood() throws Exception {
        // With the flag false the start skips the welcome screen and shows the gesture guide
        // instead.
        SettingData.setIsFirstRunWelcome(RuntimeEnvironment.getApplication(), false);
        Launcher launcher = LauncherStartTest.start();
        launcher.findViewById(R.id.gesture_guide_settings).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        // The guide's settings button opens the system settings but keeps the guide, and the cling
        // is only added after the guide closes.
        assertNull(launcher.findViewById(R.id.cling_dismiss));

        launcher.findViewById(R.id.gesture_guide_close).performClick();
        assertNull(launcher.findViewById(R.id.gesture_guide_close));
        launcher.findViewById(R.id.cling_dismiss).performClick();
        idleFor(1000);
        // The dismissal may be stored off the main thread, so this polls up to 100 times at 20 ms
        // (about 2 s) and stops as soon as the key is set.
        for (int i = 0; i < 100 && !launcher.mSharedPrefs.getBoolean(Launcher.WORKSPACE_CLING_DISMISSED_KEY, false); i++) {
            Thread.sleep(20);
        }
        assertTrue(launcher.mSharedPrefs.getBoolean(Launcher.WORKSPACE_CLING_DISMISSED_KEY, false));
        // Runs the main-thread work left over from the dismissal, which removes the cling view.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(launcher.findViewById(R.id.cling_dismiss));

        // Both dismissals persist, so a fresh start shows neither the guide nor the cling.
        Launcher again = LauncherStartTest.start();
        assertNull(again.findViewById(R.id.gesture_guide_close));
        assertNull(again.findViewById(R.id.cling_dismiss));
    }

    @Test
    public void theClockShowsTheTimeIn12Or24HoursAndFollowsTheTicks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A time zone where it is afternoon now, so that 12 and 24 hours read differently.
        int offset = 15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Kept so the finally block can restore the JVM-wide default zone for later tests.
        TimeZone zone = TimeZone.getDefault();
        // An offset above 14 is moved back a day: at UTC hour 0 the offset is 15, set as GMT-9,
        // where it is 15:00 the day before; at UTC hour 3 it is GMT+12.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        try {
            // With "12" the clock must match DateFormat's "h:mm" pattern, e.g. 3:07 for 15:07.
            Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
            Launcher launcher = LauncherStartTest.start();
            DigitalClock clock = new DigitalClock(launcher, null);
            // The clock is attached to a window through the drag layer; the checks below show that
            // it then follows the setting and the time ticks.
            launcher.mDragLayer.addView(clock);
            assertEquals(DateFormat.format("h:mm", Calendar.getInstance()).toString(), clock.getText().toString());

            Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
            // Idling delivers the settings change, after which the text uses "k:mm", e.g. 15:07.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(DateFormat.format("k:mm", Calendar.getInstance()).toString(), clock.getText().toString());
            // A minute tick makes the clock redraw, and it must keep the 24-hour form.
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(DateFormat.format("k:mm", Calendar.getInstance()).toString(), clock.getText().toString());
            // In the chosen zone the hour reads 15 or later, which sorts after "13".
            assertTrue(clock.getText().toString().compareTo("13") > 0);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

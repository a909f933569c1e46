/*
 * Robolectric tests for the weather widget and for the screen that the clock widget opens. Before
 * each test, the default preferences point "weather_source_url" at a local sample JSON file, and a
 * bare Activity is set up as the host. Widgets come from LauncherKKWidgetHost.createView. settle()
 * drains both the main looper and the JobRunner queue, so loading has finished before anything is
 * asserted. The widget's lines are then read as TextView children by index: 0 is the city, 1 the
 * temperature and 2 the condition with the high and low.
 */
package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.welrovan.os14.launcher.LauncherKKWidgetHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.click.main.MainClickListener;
import app.ui.ActionClickListener;
import worker.JobRunner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh host activity is set up before each test, and each placed widget becomes its content
     * view.
     */
    private Activity home;

    @Before
    public void pointTheSourceAtTheSample() {
        // The path is resolved against the test's working directory. commit() writes
        // synchronously, so the URL is stored before any widget is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("weather_source_url",
                new File("stubs/weather/weather.json").toURI().toString()).commit();
        home = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Idles the main looper, then queues a latch countdown on JobRunner and waits up to ten
     * seconds for it. The test fails if the countdown does not run in time. The wait relies on the
     * countdown running after the jobs queued before it. The final idle applies whatever those
     * jobs posted back to the main thread.
     */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        JobRunner.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GalaxyWeatherWidget placeWeatherWidget() throws InterruptedException {
        // The host returns a FrameLayout whose first child is the weather widget. settle() must
        // run before the child is read, so that its text has been filled in.
        FrameLayout host = (FrameLayout) new LauncherKKWidgetHost().createView(home, LauncherKKWidgetHost.WEATHER, null, 1);
        home.setContentView(host);
        settle();
        return (GalaxyWeatherWidget) host.getChildAt(0);
    }

    /**
     * A line number is a direct child index of the widget. The cast fails if that child is not a
     * TextView.
     */
    private static String text(GalaxyWeatherWidget widget, int line) {
        return ((TextView) widget.getChildAt(line)).getText().toString();
    }

    @Test
    public void theWeatherWidgetShowsTheSourcesWeatherAndFollowsALightWallpaper() throws Exception {
        GalaxyWeatherWidget widget = placeWeatherWidget();
        assertEquals("Lisbon", text(widget, 0));
        assertEquals("24°", text(widget, 1));
        assertEquals("Sunny, 27° / 17°", text(widget, 2));
        assertEquals(Color.WHITE, ((TextView) widget.getChildAt(1)).getCurrentTextColor());

        // The permission is granted before the wallpaper changes. A 40×40 bitmap erased to white
        // serves as the light wallpaper, and the broadcast makes the widget recolour its text from
        // white to black and store weather_icon_color as true.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Bitmap white = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        WallpaperManager.getInstance(app).setBitmap(white);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        settle();
        assertEquals(Color.BLACK, ((TextView) widget.getChildAt(1)).getCurrentTextColor());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("weather_icon_color", false));
    }

    @Test
    public void anUnknownCityShowsNoWeatherAndLightTextNeedsThePermission() throws Exception {
        // A city the sample does not contain leaves the temperature as "--°". weather_icon_color
        // is preset to true, but READ_MEDIA_IMAGES is never granted here, so the text stays white.
        WidgetWeatherActivity.getWeatherPrefs(app).edit().putString("weather_city", "Atlantis").commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("weather_icon_color", true).commit();
        GalaxyWeatherWidget widget = placeWeatherWidget();
        assertEquals("--°", text(widget, 1));
        assertEquals(Color.WHITE, ((TextView) widget.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void aTapOnTheClockWidgetOpensTheWeatherScreen() throws Exception {
        // Each getNextStartedActivity call takes one queued intent. The click and the two
        // listeners, each built with the clock and 5, must therefore each start
        // WidgetWeatherActivity in turn.
        View clock = new LauncherKKWidgetHost().createView(home, LauncherKKWidgetHost.CLOCK, null, 2);
        home.setContentView(clock);
        clock.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WidgetWeatherActivity.class.getName(), started.getComponent().getClassName());
        for (View.OnClickListener other : new View.OnClickListener[]{new MainClickListener(clock, 5), new ActionClickListener(clock, 5)}) {
            other.onClick(clock);
            assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // The screen is built from the intent the click produced. Its content's first child must
        // repeat the clock's time text, and its second child is a weather widget showing the
        // sample city.
        WidgetWeatherActivity screen = Robolectric.buildActivity(WidgetWeatherActivity.class, started).setup().get();
        settle();
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        String time = ((TextView) clock).getText().toString();
        assertTrue(time.contains(":"));
        assertEquals(time, ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Lisbon", text((GalaxyWeatherWidget) content.getChildAt(1), 0));
    }
}

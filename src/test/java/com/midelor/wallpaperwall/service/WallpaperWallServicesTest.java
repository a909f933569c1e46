/*
 * Checks how the live wallpaper engine steps through the wall's images over time. Each test fills
 * the wall with wallImage and may store an interval. It then creates an engine with onCreate and
 * toggles its visibility, moving the main looper's clock so delayed changes run. The position in
 * the image list outlasts a single engine, as the restart test shows by starting two engines one
 * after the other.
 */
package com.midelor.wallpaperwall.service;

import static com.midelor.wallpaperwall.WallpaperWallTest.wallImage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.midelor.wallpaperwall.WallpaperWallStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperWallServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private WallpaperWallServices.WallEngine startEngine() {
        WallpaperWallServices service = Robolectric.setupService(WallpaperWallServices.class);
        WallpaperWallServices.WallEngine engine = (WallpaperWallServices.WallEngine) service.onCreateEngine();
        // No surface holder is passed; the tests read only the controller.
        engine.onCreate(null);
        return engine;
    }

    private static void wait(Duration duration) {
        // idleFor moves the main looper's clock forward and runs each task that falls due, so an
        // hour passes at once.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void theEngineShowsTheImagesInTurnAtTheStoredInterval() throws Exception {
        String first = wallImage("first");
        String second = wallImage("second");
        WallpaperWallStorage.saveInterval(app, 3600000L);
        WallpaperWallServices.WallEngine engine = startEngine();
        engine.onVisibilityChanged(true);
        assertEquals(first, engine.controller.currentPath());
        // With a one hour interval the image holds at 59 minutes and changes at 60; with two
        // images, the next change wraps back to the first.
        wait(Duration.ofMinutes(59));
        assertEquals(first, engine.controller.currentPath());
        wait(Duration.ofMinutes(1));
        assertEquals(second, engine.controller.currentPath());
        wait(Duration.ofHours(1));
        assertEquals(first, engine.controller.currentPath());
    }

    @Test
    public void hiddenTimeBeyondTheIntervalChangesTheImageWhenShownAgain() throws Exception {
        String first = wallImage("first");
        String second = wallImage("second");
        // No interval is stored here, so the engine's default applies, and 30 hidden minutes are
        // more than that default.
        WallpaperWallServices.WallEngine engine = startEngine();
        engine.onVisibilityChanged(true);
        engine.onVisibilityChanged(false);
        wait(Duration.ofMinutes(30));
        assertEquals(first, engine.controller.currentPath());
        engine.onVisibilityChanged(true);
        // A zero wait runs what becoming visible posted without moving the clock.
        wait(Duration.ZERO);
        assertEquals(second, engine.controller.currentPath());
    }

    @Test
    public void inRestartModeEachStartShowsTheNextImage() throws Exception {
        String first = wallImage("first");
        String second = wallImage("second");
        WallpaperWallStorage.saveInterval(app, -1L);
        // In restart mode creating an engine moves to the next image: the first start shows the
        // second image, the next start wraps to the first, and a visible day does not change it.
        assertEquals(second, startEngine().controller.currentPath());
        WallpaperWallServices.WallEngine engine = startEngine();
        engine.onVisibilityChanged(true);
        wait(Duration.ofDays(1));
        assertEquals(first, engine.controller.currentPath());
    }
}

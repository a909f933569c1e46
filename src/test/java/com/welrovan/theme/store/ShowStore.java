/*
 * Renders screens of the theme store to PNG files and asserts nothing. The store's tab host is
 * built and awaited until its feed grid has children. A theme detail screen and a preview with the
 * icon-style panel open follow, and write settles and draws each one.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welrovan.theme.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: opens the theme store on the feed stand-in (stubs/feed) and writes pictures of the
 * theme feed, a theme's detail and the icon-style panel to target/store-*.png. Run it with
 * {@code mvn -B test -Dtest=ShowStore -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowStore {
    @Test
    public void show() throws Exception {
        StoreTestSupport.useLocalFeed();
        Activity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        // Waits until the feed grid has at least one child, so the feed has been loaded and bound
        // before it is drawn.
        StoreTestSupport.await(() -> ThemeStoreTest.feedGrid(store).getChildCount() > 0);
        write(store, "feed");
        Intent detail = new Intent(store, ThemeDetailActivity.class)
                .putExtra("theme", ThemeConfigService.loadThemeBeans().get(0));
        // The same intent, carrying the feed's first theme, opens both the detail screen and the
        // preview.
        write(Robolectric.buildActivity(ThemeDetailActivity.class, detail).setup().get(), "detail");
        Activity preview = Robolectric.buildActivity(ThemePreviewActivity.class, detail).setup().get();
        StoreTestSupport.settle();
        preview.findViewById(R.id.icon_style_button).performClick();
        write(preview, "icon-style");
    }

    /**
     * Runs layout, settle and a real 100 ms sleep ten times, so work finishing on other threads
     * can reach the screen. It then draws the decor view into a 720 × 1280 bitmap, which is 360 ×
     * 640 dp at xhdpi's 2× density. The PNG is lossless, so its quality argument has no effect,
     * and the target directory must exist or FileOutputStream throws.
     */
    static void write(Activity activity, String name) throws Exception {
        for (int i = 0; i < 10; i++) {
            StoreTestSupport.layout(activity);
            StoreTestSupport.settle();
            Thread.sleep(100);
        }
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/store-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

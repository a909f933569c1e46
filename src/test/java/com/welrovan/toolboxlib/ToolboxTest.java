/*
 * Tests that the toolbox activity builds one row per theme item, fills each row's preview from
 * that item's image file, and rebuilds the wallpaper list when the "theme_wallpaper_items_change"
 * broadcast arrives. Clicking a theme row finishes the activity with that item as its result. The
 * item lists are static and shared across tests, so they are filled before the activity is built
 * and emptied after each test.
 */
package com.welrovan.toolboxlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.toolboxlib.views.ToolboxThemeView;
import com.welrovan.toolboxlib.views.ToolboxWallpaperView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The toolbox: suggested themes and wallpapers with their previews, and the picked theme. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    /**
     * The lists are static, so items left from one test would otherwise appear in the next test's
     * activity.
     */
    @After
    public void clear() {
        ToolboxActivity.themeItems.clear();
        ToolboxActivity.wallpaperItems.clear();
    }

    /**
     * Writes an 8×8 PNG of one solid colour into the app's cache directory and returns its path.
     * PNG is lossless, so any pixel of the loaded preview, such as (2, 2), equals the colour
     * passed in.
     */
    private static String image(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * The preview can arrive after the activity is shown, so this polls up to 1000 times: each
     * round runs the main looper's queued tasks, then sleeps 20 ms, about 20 s at most. It gives
     * up without failing, and the caller's assertion then reports the failure.
     */
    private static void waitForBackground(View view) throws InterruptedException {
        for (int i = 0; i < 1000 && !(view.getBackground() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theSuggestionsShowTheirPreviewsAndAPickedThemeIsHandedBack() throws Exception {
        ToolboxActivity.themeItems.add(new ToolboxThemeView.ThemeItem("Ocean", image("ocean.png", Color.BLUE)));
        ToolboxActivity.themeItems.add(new ToolboxThemeView.ThemeItem("Forest", image("forest.png", Color.GREEN)));
        // The theme items are added before the activity is built, so its list is built with both
        // of them.
        ToolboxActivity activity = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        ViewGroup themes = activity.findViewById(R.id.theme_list);
        assertEquals(2, themes.getChildCount());
        // Child 1 is "Forest", the second item added, so its preview should be green.
        View preview = themes.getChildAt(1).findViewById(R.id.theme_preview);
        waitForBackground(preview);
        assertEquals(Color.GREEN, ((BitmapDrawable) preview.getBackground()).getBitmap().getPixel(2, 2));

        ToolboxActivity.wallpaperItems.add(new ToolboxWallpaperView.WallpaperItem(image("sky.png", Color.CYAN), "Sky"));
        // The broadcast is limited to this app's package; idling the main looper then runs the
        // receiver, which rebuilds the wallpaper list from the current items.
        activity.sendBroadcast(new Intent("theme_wallpaper_items_change").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is the only wallpaper item, "Sky".
        View wallpaper = ((ViewGroup) activity.findViewById(R.id.wallpaper_list)).getChildAt(0).findViewById(R.id.wallpaper_preview);
        waitForBackground(wallpaper);
        assertTrue(wallpaper.getBackground() instanceof BitmapDrawable);

        // Clicking the "Forest" row must finish the activity with RESULT_OK and hand the item back
        // under "theme_item".
        themes.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ToolboxThemeView.ThemeItem picked = (ToolboxThemeView.ThemeItem) shadowOf(activity).getResultIntent()
                .getSerializableExtra("theme_item");
        assertEquals("Forest", picked.name);
    }
}

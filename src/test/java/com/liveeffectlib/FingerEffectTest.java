/*
 * Checks the finger effects of the live wallpaper preview. It opens PreviewActivity through the
 * intent that startPreview asks for, touches its drawing view and reads back the drawn pixels. The
 * touch, frame and opaquePixels helpers turn a touch into a dispatched event and a draw into a
 * bitmap that can be counted. The panda test matches the pixel under the finger against the middle
 * of its three images. The gold test compares the area covered after one move with the area of a
 * single coin.
 */
package com.liveeffectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.liveeffect.EffectList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerEffectTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // MotionEvent.obtain takes events from a shared pool, so each one is handed back once
        // dispatched.
        event.recycle();
    }

    private static Bitmap frame(View view) {
        // The bitmap takes the view's own size, so the view must already be laid out; a width or
        // height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int opaquePixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only fully opaque pixels count, so half-transparent edges do not add to either
                // side of the comparison.
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The live wallpaper's preview, as the store's feed opens it, with the given finger effect. */
    private static View preview(String effect) {
        Activity store = Robolectric.setupActivity(Activity.class);
        WallpaperItem item = new WallpaperItem();
        item.name = "Live";
        item.effect = effect;
        PreviewActivity.startPreview(store, item, false);
        // startPreview only asks for the screen; the intent it started is taken from the store
        // activity and used to build PreviewActivity.
        Intent started = shadowOf(store).getNextStartedActivity();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        // The view under test is the second child of the first view inside the content frame.
        return root.getChildAt(1);
    }

    @Test
    public void theWallpapersEffectDrawsWhereTheFingerTouches() {
        assertEquals(36, EffectList.getItems().size());
        assertEquals("none", EffectList.getItems().get(0).getName());
        View surface = preview("panda");
        touch(surface, MotionEvent.ACTION_DOWN, 200, 300);
        // The finger went down at (200, 300), so this pixel lies at the centre of the effect's
        // image when the image is centred on the touch.
        int shown = frame(surface).getPixel(200, 300);
        boolean pandaFrame = false;
        for (int id : new int[]{R.drawable.finger_panda_1, R.drawable.finger_panda_2, R.drawable.finger_panda_3}) {
            Bitmap image = BitmapFactory.decodeResource(surface.getResources(), id);
            pandaFrame |= image.getPixel(image.getWidth() / 2, image.getHeight() / 2) == shown;
        }
        assertTrue(pandaFrame);
    }

    @Test
    public void goldSpawnsABurstOfCoinsPerMove() {
        View surface = preview("gold");
        touch(surface, MotionEvent.ACTION_MOVE, 150, 250);
        Bitmap drawn = null;
        // Five draws are made and only the last bitmap is compared.
        for (int i = 0; i < 5; i++) {
            drawn = frame(surface);
        }
        Bitmap coin = BitmapFactory.decodeResource(surface.getResources(), R.drawable.finger_gold_1);
        // The coins start together and part as they fly: together they cover more than one.
        assertTrue(opaquePixels(drawn) > opaquePixels(coin) + 60);
    }
}

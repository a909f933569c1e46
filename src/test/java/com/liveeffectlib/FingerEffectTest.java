package com.liveeffectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liveeffectlib.finger.FingerEffectActivity;
import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FingerEffectTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Bitmap frame(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int opaquePixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void theChosenEffectDrawsWhereTheFingerTouches() {
        FingerEffectActivity activity = Robolectric.setupActivity(FingerEffectActivity.class);
        LinearLayout list = activity.findViewById(R.id.effect_list);
        View surface = activity.findViewById(R.id.effect_view);
        assertEquals(36, list.getChildCount());
        assertEquals("none", ((TextView) list.getChildAt(0).findViewById(R.id.effect_name)).getText().toString());
        assertTrue(list.getChildAt(0).isSelected());

        touch(surface, MotionEvent.ACTION_DOWN, 200, 300);
        assertEquals(0, opaquePixels(frame(surface)));

        View panda = list.getChildAt(4);
        assertEquals("panda", ((TextView) panda.findViewById(R.id.effect_name)).getText().toString());
        panda.performClick();
        assertTrue(panda.isSelected());
        touch(surface, MotionEvent.ACTION_DOWN, 200, 300);
        int shown = frame(surface).getPixel(200, 300);
        boolean pandaFrame = false;
        for (int id : new int[]{R.drawable.finger_panda_1, R.drawable.finger_panda_2, R.drawable.finger_panda_3}) {
            Bitmap image = BitmapFactory.decodeResource(activity.getResources(), id);
            pandaFrame |= image.getPixel(image.getWidth() / 2, image.getHeight() / 2) == shown;
        }
        assertTrue(pandaFrame);
    }

    @Test
    public void goldSpawnsABurstOfCoinsPerMove() {
        FingerEffectActivity activity = Robolectric.setupActivity(FingerEffectActivity.class);
        LinearLayout list = activity.findViewById(R.id.effect_list);
        View surface = activity.findViewById(R.id.effect_view);
        list.getChildAt(22).performClick();
        touch(surface, MotionEvent.ACTION_MOVE, 150, 250);
        Bitmap drawn = null;
        for (int i = 0; i < 5; i++) {
            drawn = frame(surface);
        }
        Bitmap coin = BitmapFactory.decodeResource(activity.getResources(), R.drawable.finger_gold_1);
        // The coins start together and part as they fly: together they cover more than one.
        assertTrue(opaquePixels(drawn) > opaquePixels(coin) + 60);
    }
}

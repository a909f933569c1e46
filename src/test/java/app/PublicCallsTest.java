/*
 * Each test drives one group of the app's public helpers under Robolectric and asserts on what the
 * platform then shows: interpolated values, listener callbacks, drawn pixels, toasts and
 * wallpapers recorded by shadows, and built insets. The event helper turns coordinate pairs into
 * multi-pointer touch events for the gesture test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.PointF;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.welrovan.os14.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import animation.interpolator.CubicBezierInterpolator;
import animation.interpolator.EdgeEaseInterpolator;
import animation.interpolator.KeyframeInterpolator;
import animation.interpolator.SineWaveInterpolator;
import animation.interpolator.StepInterpolator;
import app.compat.ActionInsetsCompat;
import app.compat.SystemInsetsCompat;
import app.gesture.GestureFactory;
import app.gesture.GestureListener;
import app.gesture.ScaleGestureHandler;
import app.media.AppUtils;
import app.ring.RingDrawable;
import app.toast.ToastHelper;
import app.util.MediaUtils;
import app.wallpaper.ReflectWallpaperController;
import app.wallpaper.WallpaperController;
import prilenex.android.SdkAwareThrowables;
import ralvevio.PlatformRandom;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    /**
     * The Robolectric application is the context for every test. No activity is started, so toasts
     * and wallpaper calls run against the application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void interpolatorsShapeTheirCurves() {
        // The expectations treat three keyframes as two equal segments. Input 0.25 lies midway
        // from 0 to 1, giving 0.5, and 0.75 lies midway from 1 to 0.5, giving 0.75.
        KeyframeInterpolator keyframes = new KeyframeInterpolator(0f, 1f, 0.5f);
        assertEquals(0.5f, keyframes.getInterpolation(0.25f), 1e-4f);
        assertEquals(0.75f, keyframes.getInterpolation(0.75f), 1e-4f);
        // A default AccelerateInterpolator maps local progress t to t*t. So 0.25, halfway through
        // segment 0, becomes 0.5*0.5 = 0.25 of the way from 0 to 1.
        keyframes.setSegmentInterpolator(new AccelerateInterpolator(), 0);
        assertEquals(0.25f, keyframes.getInterpolation(0.25f), 1e-4f);
        // With an edge width of 0.2, the test expects half height at 0.1 and 0.9 and full height
        // at 0.5.
        EdgeEaseInterpolator edges = new EdgeEaseInterpolator(0.2f);
        assertEquals(0.5f, edges.getInterpolation(0.1f), 1e-4f);
        assertEquals(1f, edges.getInterpolation(0.5f), 1e-4f);
        assertEquals(0.5f, edges.getInterpolation(0.9f), 1e-4f);
        // For three step values, the middle one is expected at 0.75 and the last at 1.
        assertEquals(2f, new StepInterpolator(1f, 2f, 3f).getInterpolation(0.75f), 0f);
        assertEquals(3f, new StepInterpolator(1f, 2f, 3f).getInterpolation(1f), 0f);
        // The expected 1 matches a sine with two cycles over the input, since 2π·2·0.125 = π/2 is
        // its first peak.
        assertEquals(1f, new SineWaveInterpolator(2).getInterpolation(0.125f), 1e-4f);
        // With control points (0,1) and (1,1) and ends (0,0) and (1,1), t = 0.5 gives x =
        // 3·0.5·0.25 + 0.125 = 0.5 and y = 0.375 + 0.375 + 0.125 = 0.875.
        CubicBezierInterpolator curve = new CubicBezierInterpolator(new PointF(0, 1), new PointF(1, 1));
        // x(0.5) = 0.5 on this curve, where y = 0.875
        assertEquals(0.875f, curve.getInterpolation(0.5f), 1e-4f);
        // At input 1 the curve is at its end point, so a tight tolerance is used.
        assertEquals(1f, curve.getInterpolation(1f), 1e-6f);
    }

    /**
     * Builds one pointer per x,y pair, with each id equal to its index, and integer division drops
     * an odd trailing value. Down time and event time are both the given time, and the trailing
     * obtain arguments set x and y precision to 1 and meta state, buttons, device, edge flags,
     * source and flags to 0.
     */
    private static MotionEvent event(long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void detectorsReportDragFlingAndPinch() {
        // The listener records only signs, comparisons and positions, so exact velocities and
        // scale factors never enter the strings.
        List<String> seen = new ArrayList<>();
        ScaleGestureHandler detector = GestureFactory.create(context, new GestureListener() {
            public void onDrag(float dx, float dy) {
                seen.add("drag " + dx + " " + dy);
            }

            public void onFling(float velocityX, float velocityY) {
                seen.add("fling " + (velocityX < 0) + " " + (velocityY == 0));
            }

            public void onScale(float factor, float focusX, float focusY) {
                seen.add("scale " + (factor > 1) + " " + focusX);
            }
        });
        // Timestamps start from the current uptime and increase by 10 ms per event, so the
        // detector sees an ordered gesture.
        long t = SystemClock.uptimeMillis();
        detector.onTouchEvent(event(t, MotionEvent.ACTION_DOWN, 100, 100));
        // Each move shifts x by 100 and keeps y, so both moves should report dx 100 and dy 0, and
        // the up event should end the gesture with a fling.
        detector.onTouchEvent(event(t + 10, MotionEvent.ACTION_MOVE, 200, 100));
        detector.onTouchEvent(event(t + 20, MotionEvent.ACTION_MOVE, 300, 100));
        detector.onTouchEvent(event(t + 30, MotionEvent.ACTION_UP, 300, 100));
        // The fling is expected with a negative X velocity and a zero Y velocity, as the listener
        // encodes them.
        assertEquals(List.of("drag 100.0 0.0", "drag 100.0 0.0", "fling true true"), seen);

        seen.clear();
        // Starting a second later keeps the pinch apart in time from the finished drag.
        t += 1000;
        detector.onTouchEvent(event(t, MotionEvent.ACTION_DOWN, 100, 300));
        // The second pointer goes down at index 1, encoded in the action's pointer-index bits. The
        // fingers start 400 apart around a focus x of 300.
        detector.onTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300, 500, 300));
        // Each move widens the span by 200, from 400 to 600 to 800, while the midpoint stays at x
        // 300. So a scale above 1 at focus 300 is expected.
        detector.onTouchEvent(event(t + 20, MotionEvent.ACTION_MOVE, 0, 300, 600, 300));
        detector.onTouchEvent(event(t + 40, MotionEvent.ACTION_MOVE, -100, 300, 700, 300));
        // The check uses contains rather than equals because other entries may be recorded during
        // the pinch. The whole list is printed if it fails.
        assertTrue(seen.toString(), seen.contains("scale true 300.0"));
    }

    /**
     * NATIVE graphics mode makes Robolectric rasterise into real pixels, which getPixel then
     * reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTranslucentSwatchShowsTheTextureThroughIt() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        RingDrawable swatch = new RingDrawable(context.getResources(), Color.RED);
        swatch.setBounds(0, 0, 100, 100);
        swatch.draw(new Canvas(bitmap));
        // An opaque red swatch fills the centre with exactly Color.RED.
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        // Clearing to transparent removes the first drawing, so the next reads see only the second
        // draw.
        bitmap.eraseColor(Color.TRANSPARENT);
        // An alpha of 0x40 is 64 of 255, about a quarter opacity.
        swatch.setColor(0x40FF0000);
        swatch.draw(new Canvas(bitmap));
        // Red at that alpha over a cleared bitmap would leave alpha 64 and no green. A fully
        // opaque pixel with green above 100 must therefore come from what the drawable paints
        // under the colour.
        assertEquals(255, Color.alpha(bitmap.getPixel(50, 50)));
        assertTrue(Color.green(bitmap.getPixel(50, 50)) > 100);
    }

    @Test
    public void toastsShowTheirText() {
        // AppUtils is a Kotlin object, reached from Java through INSTANCE.
        AppUtils.INSTANCE.showToast(context, "Clip saved");
        Toast toast = ShadowToast.getLatestToast();
        // This toast carries its own view, so its text is read from the message TextView.
        assertEquals("Clip saved", ((TextView) toast.getView().findViewById(R.id.message)).getText().toString());
        assertEquals(Gravity.TOP, toast.getGravity());
        // The expected offset is half the display height, for example 960 on a screen 1920 pixels
        // high.
        assertEquals(context.getResources().getDisplayMetrics().heightPixels / 2, toast.getYOffset());
        ToastHelper.makeToast(context, Toast.LENGTH_LONG, "Theme applied").show();
        // The shadow reports the most recently shown toast, so this reads the second toast rather
        // than the first.
        assertEquals("Theme applied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStreamBecomesTheLockScreenWallpaperOnly() throws Exception {
        // An 8x8 blank bitmap is enough, since only its PNG bytes are handed to the controller.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        WallpaperController controller = WallpaperController.getInstance(context);
        assertTrue(controller instanceof ReflectWallpaperController);
        // Calling getInstance twice must return the same controller.
        assertSame(controller, WallpaperController.getInstance(context));
        controller.setStream(new ByteArrayInputStream(png.toByteArray()), WallpaperManager.FLAG_LOCK);
        // WallpaperManager loads under the shadow only because of the empty WallpaperDescription
        // class in the test sources.
        WallpaperManager manager = WallpaperManager.getInstance(context);
        // A lock bitmap with no system bitmap shows that FLAG_LOCK left the home-screen wallpaper
        // untouched.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void compatCallsReachThePlatform() {
        WindowInsets.Builder insets = new WindowInsets.Builder();
        // Sets system insets of top 24 and bottom 48, and tappable insets of bottom 48 only.
        SystemInsetsCompat.setSystemWindowInsets(insets, Insets.of(0, 24, 0, 48));
        ActionInsetsCompat.setTappableInsets(insets, Insets.of(0, 0, 0, 48));
        WindowInsets built = insets.build();
        assertEquals(24, built.getSystemWindowInsetTop());
        assertEquals(48, built.getTappableElementInsets().bottom);
        // Both wifi and ethernet transports are present, and the helper must still report
        // ethernet.
        assertTrue(MediaUtils.isEthernetTransport(new NetworkCapabilities.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build()));
    }

    @Test
    public void platformHelpersRecordSuppressedErrorsAndKeepARandomPerThread() throws Exception {
        Throwable cause = new IllegalStateException();
        Throwable suppressed = new IllegalArgumentException();
        // After the call, the suppressed error must be the first entry in the cause's suppressed
        // list.
        new SdkAwareThrowables().addSuppressed(cause, suppressed);
        assertSame(suppressed, cause.getSuppressed()[0]);
        PlatformRandom random = (PlatformRandom) new SdkAwareThrowables().newRandomImpl();
        // The same thread gets the same Random instance on every call.
        assertSame(random.random(), random.random());
        java.util.Random[] other = new java.util.Random[1];
        // A one-slot array lets the lambda hand its result out, since captured locals must be
        // effectively final.
        Thread thread = new Thread(() -> other[0] = random.random());
        thread.start();
        // join waits for the thread and makes its write to other[0] visible here before the
        // comparison.
        thread.join();
        // The other thread's Random must be a different instance.
        assertNotSame(random.random(), other[0]);
    }
}

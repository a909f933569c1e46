/*
 * Checks that ActionRunnable and TaskRunnable each call through to the object they were built
 * with, picked by the int code passed alongside it. The first test goes through a blur of the
 * wallpaper and a folder redraw. The second sends one weather reading to the sidebar with code 0
 * and to the toolbox view with code 1. For code 1 the location arrives wrapped in a Ref.ObjectRef,
 * yet the shown text is the same.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.weather.widget.WeatherApi;
import com.weather.widget.WeatherInfo;
import com.welrovan.os14.launcher.blur.BlurWallpaperProvider;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.widget.TaskRunnable;
import folder.FolderView;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunnablesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachActionRunsItsTargetsCall() throws Exception {
        Bitmap halves = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.WHITE);
        Paint black = new Paint();
        // A Paint left at its defaults draws opaque black, so columns 0 to 31 turn black and
        // columns 32 to 63 stay white.
        new Canvas(halves).drawRect(0, 0, 32, 64, black);
        WallpaperManager.getInstance(app).setBitmap(halves);
        BlurWallpaperProvider blur = new BlurWallpaperProvider(app);
        new ActionRunnable(blur, 1).run();
        assertEquals(64, blur.blurred.getWidth());
        // Column 32 is the first white column, next to the black half; a blur mixes the two there,
        // so a pure white or pure black value would mean nothing was blurred.
        int edge = blur.blurred.getPixel(32, 32);
        assertNotEquals(Color.WHITE, edge);
        assertNotEquals(Color.BLACK, edge);

        FolderView folder = new FolderView(app, null);
        new ActionRunnable(folder, 3).run();
        assertTrue(shadowOf(folder).wasInvalidated());
    }

    @Test
    public void theWeatherGoesToTheSidebarOrToTheToolboxView() {
        WeatherInfo weather = new WeatherInfo("Oslo", 6, 9, 2, "Rain");
        WeatherApi.WeatherLocation oslo = new WeatherApi.WeatherLocation("Oslo");
        SidebarLayoutCustom sidebar = new SidebarLayoutCustom(app, null);
        new TaskRunnable(sidebar, weather, oslo, 0).run();
        assertEquals("Oslo 6° Rain", ((TextView) sidebar.getChildAt(0)).getText().toString());

        ToolboxWeatherView toolbox = new ToolboxWeatherView(app, null);
        // Code 1 takes the location inside a Ref.ObjectRef rather than directly.
        Ref.ObjectRef<WeatherApi.WeatherLocation> place = new Ref.ObjectRef<>();
        place.element = oslo;
        new TaskRunnable(toolbox, weather, place, 1).run();
        assertEquals("Oslo 6° Rain", ((TextView) toolbox.getChildAt(0)).getText().toString());
    }
}

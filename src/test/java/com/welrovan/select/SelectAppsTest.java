/*
 * Checks the app picker with a selection limit of one. Tapping the first installed app checks it,
 * updates the header count and sets an OK result naming its component. Tapping a second app past
 * the limit shows a toast and leaves it unchecked. Views are reached by position under the content
 * view (the header at 0 and the grid at 1), and cells by their app_name label.
 */
package com.welrovan.select;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.os14.launcher.ShowLauncher;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectAppsTest {
    /**
     * Linear search of the grid's laid-out children by label text. If none matches, for example
     * because the cell was not laid out, it throws an AssertionError naming the label.
     */
    private static View cell(ViewGroup grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (label.equals(((TextView) cell.findViewById(R.id.app_name)).getText().toString())) return cell;
        }
        throw new AssertionError(label + " not in the grid");
    }

    /**
     * Pixel at (24,24) of the check icon, used to tell checked from unchecked. The icon must be a
     * BitmapDrawable at least 25 × 25 px.
     */
    private static int checkColor(View cell) {
        ImageView check = cell.findViewById(R.id.check_icon);
        return ((BitmapDrawable) check.getDrawable()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void aTapChecksAnAppUnlessTheLimitIsReached() {
        ShowLauncher.installApp("com.example.alpha", "Alpha", 0xFF34C759, null, null);
        ShowLauncher.installApp("com.example.beta", "Beta", 0xFF0A84FF, null, null);
        // A limit of 1 makes the second tap go over the limit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAppsActivity.class)
                .putExtra(SelectAppsActivity.EXTRA_MAX_COUNT, 1);
        SelectAppsActivity screen = Robolectric.buildActivity(SelectAppsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup grid = (ViewGroup) content.getChildAt(1);
        View alpha = cell(grid, "Alpha");
        View beta = cell(grid, "Beta");
        // Captured before any tap, to compare the refused beta against.
        int unchecked = checkColor(alpha);
        // Cells take a quarter of the grid width by integer division, for example 1080 / 4 = 270.
        assertEquals(grid.getWidth() / 4, alpha.getWidth());

        alpha.performClick();
        assertEquals(0xFF1E88E5, checkColor(alpha));
        assertEquals("Apps chosen: 1", ((TextView) content.getChildAt(0)).getText().toString());

        beta.performClick();
        assertEquals("Over max limit", ShadowToast.getTextOfLatestToast());
        assertEquals(unchecked, checkColor(beta));
        // The result lists alpha alone, as a "package/class" string, because beta's refused tap
        // added nothing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Collections.singletonList("com.example.alpha/com.example.alpha.Main"),
                shadowOf(screen).getResultIntent().getStringArrayListExtra(SelectAppsActivity.EXTRA_SELECTED_APPS));
    }
}

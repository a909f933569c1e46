package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;
import com.welrovan.os14.widget.flip.FlipWidgetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The flip widget on the home screen and its configuration sheet. */
@RunWith(RobolectricTestRunner.class)
public class FlipWidgetTest {
    private Launcher launcher;
    private FlipWidgetView flip;
    private int flipId;

    /** A launcher whose first page holds a 2×2 flip widget, placed through the model. */
    private void startWithFlipWidget() throws Exception {
        Launcher first = LauncherStartTest.start();
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(LauncherKKWidgetHost.FLIP);
        info.itemType = ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET;
        info.spanX = info.spanY = 2;
        LauncherModel.addItemToDatabase(first, info, ItemInfo.CONTAINER_DESKTOP, 0, 0, 1);
        flipId = (int) info.id;
        launcher = LauncherStartTest.start();
        flip = find(launcher.mWorkspace, FlipWidgetView.class);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View openSheet() throws Exception {
        LauncherStartTest.labelled(flip, "Edit").performClick();
        ShowLauncher.settle();
        return sheet().getView();
    }

    private FlipWidgetConfigBottomSheet sheet() {
        return (FlipWidgetConfigBottomSheet) launcher.getSupportFragmentManager()
                .findFragmentByTag(FlipWidgetConfigBottomSheet.TAG);
    }

    private static AppWidgetProviderInfo installProvider(String label, int minWidth, int minHeight) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.weather", "com.example.weather." + label);
        info.providerInfo = new ActivityInfo();
        info.providerInfo.nonLocalizedLabel = label;
        info.minWidth = minWidth;
        info.minHeight = minHeight;
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).addInstalledProvider(info);
        return info;
    }

    private static ArrayList<String> titles(View sheet) {
        RecyclerView list = sheet.findViewById(R.id.widget_rv);
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.widget_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void addPicksASystemWidgetOfTheFlipWidgetsSpanAndKeepsIt() throws Exception {
        installProvider("Weather", 150, 70);
        installProvider("Ticker", 300, 70);
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).setAllowedToBindAppWidgets(true);
        startWithFlipWidget();
        View sheet = openSheet();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.empty_widget_tv).getVisibility());

        sheet.findViewById(R.id.add_widget).performClick();
        View picker = sheet.findViewById(R.id.flip_widget_container);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertNotNull(LauncherStartTest.labelled(picker, "Clock (2 × 2)"));
        assertNull(LauncherStartTest.labelled(picker, "Ticker"));
        LauncherStartTest.labelled(picker, "Weather (2 × 1)").performClick();
        ShowLauncher.settle();

        assertEquals(View.GONE, picker.getVisibility());
        assertEquals(Arrays.asList("Weather"), titles(sheet));
        ArrayList<Integer> kinds = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        FlipWidgetView.loadWidgetIds(launcher, kinds, ids, flipId);
        assertEquals(Arrays.asList(0), kinds);
        assertEquals("com.example.weather.Weather",
                AppWidgetManager.getInstance(launcher).getAppWidgetInfo(ids.get(0)).provider.getClassName());
    }
}

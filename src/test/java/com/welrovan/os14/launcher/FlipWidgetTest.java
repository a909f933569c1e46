/*
 * Robolectric tests for the flip widget: a 2×2 custom widget on the first page that holds a list
 * of other widgets, edited through a bottom sheet. startWithFlipWidget stores the flip item
 * through LauncherModel and its held list through FlipWidgetView.saveWidgetIds, then starts the
 * launcher a second time so that both are loaded. saved() reads the stored list back. Tests open
 * the sheet through the widget's "Edit" control and act on its rows, its picker or touch gestures.
 * They then compare the row titles, the stored kinds and ids, and often the titles after reopening
 * the sheet, which shows that the change was stored. In these tests, kind 0 is paired with system
 * app widget ids.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;
import com.welrovan.os14.widget.flip.FlipWidgetView;
import com.welrovan.os14.widget.rahmen.SelectRahmenActivity;
import com.welrovan.theme.store.StoreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The flip widget on the home screen and its configuration sheet. */
@RunWith(RobolectricTestRunner.class)
public class FlipWidgetTest {
    /**
     * The launcher from the second start, the one that loaded the flip widget.
     */
    private Launcher launcher;
    private FlipWidgetView flip;
    /**
     * Database id of the flip item; saveWidgetIds and loadWidgetIds use it as the key of the held
     * list.
     */
    private int flipId;

    /**
     * A launcher whose first page holds a 2×2 flip widget, placed through the model, holding the
     * given widgets (pairs of custom kind and widget id).
     */
    private void startWithFlipWidget(int... held) throws Exception {
        // The first start only serves as the context for writing the item and its list; the
        // launcher that is tested is the one started at the end.
        Launcher first = LauncherStartTest.start();
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(LauncherKKWidgetHost.FLIP);
        info.itemType = ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET;
        info.spanX = info.spanY = 2;
        LauncherModel.addItemToDatabase(first, info, ItemInfo.CONTAINER_DESKTOP, 0, 0, 1);
        // The id is read after addItemToDatabase and narrowed to int, the type that the save and
        // load calls take.
        flipId = (int) info.id;
        ArrayList<Integer> kinds = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        // Entries are read two at a time, so an odd count throws on held[i + 1]. For example,
        // (PHOTO_FRAME, 31, 0, 32) gives kinds [PHOTO_FRAME, 0] and ids [31, 32].
        for (int i = 0; i < held.length; i += 2) {
            kinds.add(held[i]);
            ids.add(held[i + 1]);
        }
        FlipWidgetView.saveWidgetIds(first, kinds, ids, flipId);
        com.welrovan.os14.launcher.setting.data.SettingData.setIsFirstRunWelcome(first, false);
        launcher = LauncherStartTest.start();
        // The first FlipWidgetView found under the workspace.
        flip = StoreTestSupport.find(launcher.mWorkspace, FlipWidgetView.class, 0);
    }

    /**
     * Both lists are filled from storage on each call. The flag picks which one to return: kinds
     * when true, ids when false.
     */
    private ArrayList<Integer> saved(boolean kinds) {
        ArrayList<Integer> customIds = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        FlipWidgetView.loadWidgetIds(launcher, customIds, ids, flipId);
        return kinds ? customIds : ids;
    }

    /**
     * Dismissing and settling lets the fragment go before "Edit" is clicked again. The new sheet
     * is then rebuilt from stored data and does not reuse the old views.
     */
    private View reopenSheet() throws Exception {
        sheet().dismiss();
        ShowLauncher.settle();
        return openSheet();
    }

    private View openSheet() throws Exception {
        LauncherStartTest.labelled(flip, "Edit").performClick();
        ShowLauncher.settle();
        return sheet().getView();
    }

    /**
     * Looked up by tag, so this is null when no sheet is showing.
     */
    private FlipWidgetConfigBottomSheet sheet() {
        return (FlipWidgetConfigBottomSheet) launcher.getSupportFragmentManager()
                .findFragmentByTag(FlipWidgetConfigBottomSheet.TAG);
    }

    /**
     * Registers a fake provider whose class name ends with the label. The tests expect a 150×70
     * minimum to be offered as "2 × 1" and a 300×70 one not to be offered at all.
     */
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

    /**
     * Only the rows the RecyclerView has attached are read, so the result lists the rows that have
     * been laid out, in screen order.
     */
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
        // With binding allowed, the widget is bound at once, with no system dialog. The next line
        // fixes the allocated id at 21.
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).setAllowedToBindAppWidgets(true);
        startWithFlipWidget();
        shadowOf(launcher.getAppWidgetHost()).setAppWidgetIdToAllocate(21);
        View sheet = openSheet();
        // A new flip widget shows the empty-list text.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.empty_widget_tv).getVisibility());

        sheet.findViewById(R.id.add_widget).performClick();
        View picker = sheet.findViewById(R.id.flip_widget_container);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertNotNull(LauncherStartTest.labelled(picker, "Clock (2 × 2)"));
        // "Ticker" is installed but absent from the picker. "Weather" is offered as 2 × 1 next to
        // the built-in 2 × 2 clock.
        assertNull(LauncherStartTest.labelled(picker, "Ticker"));
        LauncherStartTest.labelled(picker, "Weather (2 × 1)").performClick();
        ShowLauncher.settle();

        // Picking closes the picker and stores kind 0 with an id bound to the Weather provider. A
        // host view is also added inside the flip widget.
        assertEquals(View.GONE, picker.getVisibility());
        assertEquals(Arrays.asList("Weather"), titles(sheet));
        assertEquals(Arrays.asList(0), saved(true));
        assertEquals("com.example.weather.Weather",
                AppWidgetManager.getInstance(launcher).getAppWidgetInfo(saved(false).get(0)).provider.getClassName());
        assertNotNull(StoreTestSupport.find(flip, android.appwidget.AppWidgetHostView.class, 0));
        assertEquals(Arrays.asList("Weather"), titles(reopenSheet()));
    }

    @Test
    public void deleteTakesTheWidgetOutAndItsDataWithIt() throws Exception {
        bindWeather(32);
        // A photo is stored under id 31 so the test can check that deleting the frame also removes
        // that record.
        new photoframe.PhotoFrameDataHelper(RuntimeEnvironment.getApplication()).setPhoto(31, "file:///sdcard/DCIM/1.jpg");
        startWithFlipWidget(LauncherKKWidgetHost.PHOTO_FRAME, 31, 0, 32);
        View sheet = openSheet();
        assertEquals(Arrays.asList("Photo frame", "Weather"), titles(sheet));

        RecyclerView list = sheet.findViewById(R.id.widget_rv);
        // Row 0 is the photo frame. Deleting it removes id 31 from the stored ids and its photo,
        // and the weather view is left showing.
        list.getChildAt(0).findViewById(R.id.widget_delete).performClick();
        ShowLauncher.settle();

        assertEquals(Arrays.asList("Weather"), titles(sheet));
        assertEquals(Arrays.asList(32), saved(false));
        assertNull(new photoframe.PhotoFrameDataHelper(launcher).getPhoto(31));
        assertTrue(StoreTestSupport.find(flip, android.appwidget.AppWidgetHostView.class, 0).isShown());
        assertEquals(Arrays.asList("Weather"), titles(reopenSheet()));
    }

    @Test
    public void aWidgetWhoseAppIsGoneIsDroppedSoDeleteTakesTheTappedOne() throws Exception {
        // Only 82 is bound; 89 is stored but not bound.
        bindWeather(82);
        // 89 belonged to an app that is gone: no provider answers for it any more.
        startWithFlipWidget(LauncherKKWidgetHost.PHOTO_FRAME, 81, 0, 89, 0, 82);
        View sheet = openSheet();
        // The unbound 89 produces no row, so row 1 is Weather. Deleting row 1 must remove 82, not
        // 89. The stored ids become just [81], so 89 is dropped as well.
        assertEquals(Arrays.asList("Photo frame", "Weather"), titles(sheet));

        ((RecyclerView) sheet.findViewById(R.id.widget_rv)).getChildAt(1).findViewById(R.id.widget_delete).performClick();
        ShowLauncher.settle();
        assertEquals(Arrays.asList(81), saved(false));
        assertEquals(Arrays.asList("Photo frame"), titles(reopenSheet()));
    }

    @Test
    public void swipingAWidgetAwayDeletesItToo() throws Exception {
        bindWeather(72);
        startWithFlipWidget(LauncherKKWidgetHost.PHOTO_FRAME, 71, 0, 72);
        RecyclerView list = openSheet().findViewById(R.id.widget_rv);
        View first = list.getChildAt(0);
        // The swipe runs across the middle of the first row, from x 10 to the full list width in
        // six moves, each a sixth of the width.
        float y = first.getTop() + first.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 10, y);
        for (int step = 1; step <= 6; step++) touch(list, MotionEvent.ACTION_MOVE, 10 + step * list.getWidth() / 6f, y);
        touch(list, MotionEvent.ACTION_UP, list.getWidth(), y);
        ShowLauncher.settle();

        assertEquals(Arrays.asList("Weather"), titles(list));
        assertEquals(Arrays.asList(72), saved(false));
    }

    @Test
    public void aSystemWidgetThatMayNotBeBoundAsksTheSystemFirst() throws Exception {
        // Binding is not allowed here, so picking Weather starts the system bind activity for a
        // result instead. Nothing is saved until that result arrives.
        AppWidgetProviderInfo weather = installProvider("Weather", 150, 70);
        startWithFlipWidget();
        shadowOf(launcher.getAppWidgetHost()).setAppWidgetIdToAllocate(61);
        View sheet = openSheet();
        sheet.findViewById(R.id.add_widget).performClick();
        LauncherStartTest.labelled(sheet, "Weather (2 × 1)").performClick();
        Intent bind = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        assertEquals(weather.provider, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        assertTrue(saved(false).isEmpty());

        // The user allows it: the system binds the id and answers OK.
        shadowOf(AppWidgetManager.getInstance(launcher)).bindAppWidgetId(61, weather.provider);
        // An OK result carrying id 61 completes the add. The row then appears, and 61 is stored.
        shadowOf(launcher).receiveResult(bind, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 61));
        ShowLauncher.settle();
        assertEquals(Arrays.asList("Weather"), titles(sheet));
        assertEquals(Arrays.asList(61), saved(false));
    }

    @Test
    public void aPhotoFrameComesBackFromItsPickerByBroadcast() throws Exception {
        startWithFlipWidget();
        shadowOf(launcher.getAppWidgetHost()).setAppWidgetIdToAllocate(51);
        View sheet = openSheet();
        sheet.findViewById(R.id.add_widget).performClick();
        LauncherStartTest.labelled(sheet, "Photo frame (2 × 2)").performClick();
        // Picking a photo frame opens SelectRahmenActivity first and adds no row yet.
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SelectRahmenActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(titles(sheet).isEmpty());

        SelectRahmenActivity frame = Robolectric.buildActivity(SelectRahmenActivity.class, pick).setup().get();
        // That activity in turn asks for a picture for a result. Returning a file URI makes the
        // sheet add the frame under the allocated id 51, with the picture stored for 51.
        Intent getContent = shadowOf(frame).getNextStartedActivityForResult().intent;
        shadowOf(frame).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/2.jpg")));
        ShowLauncher.settle();

        assertEquals(Arrays.asList("Photo frame"), titles(sheet));
        assertEquals(Arrays.asList(LauncherKKWidgetHost.PHOTO_FRAME), saved(true));
        assertEquals(Arrays.asList(51), saved(false));
        assertEquals("file:///sdcard/2.jpg", new photoframe.PhotoFrameDataHelper(launcher).getPhoto(51));
    }

    /**
     * Installs the 150×70 Weather provider and binds the given id to it, so the id has a provider
     * when the sheet loads it.
     */
    private static void bindWeather(int appWidgetId) {
        AppWidgetProviderInfo info = installProvider("Weather", 150, 70);
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).bindAppWidgetId(appWidgetId, info.provider);
    }

    @Test
    public void longPressDragReordersTheWidgets() throws Exception {
        bindWeather(42);
        startWithFlipWidget(LauncherKKWidgetHost.PHOTO_FRAME, 41, 0, 42);
        View sheet = openSheet();
        RecyclerView list = sheet.findViewById(R.id.widget_rv);
        View first = list.getChildAt(0);
        // The press lands on the first row's centre.
        float x = first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Advancing the clock one second while the finger is held down makes the press a long
        // press before it moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moves down in quarter-row steps, then lifts one and a half rows below the start, so the
        // first row is dropped past the second. The stored kinds become [0, PHOTO_FRAME].
        for (int step = 1; step <= 6; step++) touch(list, MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() / 4f);
        touch(list, MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.5f);
        ShowLauncher.settle();

        assertEquals(Arrays.asList("Weather", "Photo frame"), titles(sheet));
        assertEquals(Arrays.asList(0, LauncherKKWidgetHost.PHOTO_FRAME), saved(true));
        assertEquals(Arrays.asList("Weather", "Photo frame"), titles(reopenSheet()));
    }

    /**
     * Down time and event time are the same instant. The event is recycled once it has been
     * dispatched.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void backClosesAnOpenPickerFirst() throws Exception {
        startWithFlipWidget();
        View sheet = openSheet();
        // Three clock entries are added through the picker before it is opened once more.
        for (int pick = 0; pick < 3; pick++) {
            sheet.findViewById(R.id.add_widget).performClick();
            LauncherStartTest.labelled(sheet.findViewById(R.id.flip_widget_container), "Clock (2 × 2)").performClick();
            ShowLauncher.settle();
        }
        sheet.findViewById(R.id.add_widget).performClick();
        android.app.Dialog dialog = sheet().getDialog();

        // The first back press only hides the open picker, and the sheet's dialog stays up. The
        // second back press closes the dialog.
        dialog.onBackPressed();
        ShowLauncher.settle();
        assertEquals(View.GONE, sheet.findViewById(R.id.flip_widget_container).getVisibility());
        assertTrue(dialog.isShowing());

        dialog.onBackPressed();
        ShowLauncher.settle();
        assertFalse(dialog.isShowing());
    }
}

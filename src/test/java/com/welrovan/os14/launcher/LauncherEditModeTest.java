/*
 * Tests of edit mode, drag and drop, the app drawer, folders and badges on a running launcher.
 * Before each test, four apps are installed, the first-run welcome is turned off, and the launcher
 * is started. Phone and Messages are then found in the dock, and Maps and Notes on the pages.
 * Gestures go through the drag layer as raw touch events, and idle() advances the clock by a
 * second and settles, so animations and delayed steps finish. Results are checked on the views, on
 * the workspace state and on the rows in FavoritesTable.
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
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.welrovan.os14.launcher.compat.UserHandleCompat;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.widget.rahmen.SelectRahmenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Edit mode, drag and drop, the drawer and badges, through the running launcher. */
@RunWith(RobolectricTestRunner.class)
public class LauncherEditModeTest {
    private Launcher launcher;

    @Before
    public void startLauncher() throws Exception {
        // Phone answers ACTION_DIAL and Messages the messaging category. Maps and Notes have
        // neither.
        ShowLauncher.installApp("com.example.phone", "Phone", 0xFF34C759, Intent.ACTION_DIAL, null);
        ShowLauncher.installApp("com.example.messages", "Messages", 0xFF00C7BE, Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING);
        ShowLauncher.installApp("com.example.maps", "Maps", 0xFF4CD964, null, null);
        ShowLauncher.installApp("com.example.notes", "Notes", 0xFFFFCC00, null, null);
        SettingData.setIsFirstRunWelcome(RuntimeEnvironment.getApplication(), false);
        launcher = LauncherStartTest.start();
    }

    /**
     * Advancing one second lets animations and delayed steps end before ShowLauncher.settle drains
     * the rest.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShowLauncher.settle();
    }

    private View icon(View parent, String label) {
        return LauncherStartTest.labelled(parent, label);
    }

    /**
     * Events go to the drag layer, which routes a drag that is already running.
     */
    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        launcher.mDragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Long-presses the view (starting its drag), then moves the finger to the point and lifts it. */
    private void drag(View v, int x, int y) throws InterruptedException {
        // The long press must both be handled and start a drag. idle() then runs the pickup's
        // delayed steps before the single move and the lift at the target point.
        assertTrue(v.performLongClick());
        assertTrue(launcher.mDragController.isDragging());
        idle();
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private void enterEditMode() throws InterruptedException {
        launcher.mWorkspace.getChildAt(0).performLongClick();
        idle();
    }

    @Test
    public void aLongPressOnThePageOpensEditModeAndBackLeavesIt() throws Exception {
        // Edit mode scales the workspace to 0.8, shows the page background fully, hides the dock
        // and shows the panel that lists Clock. Leaving it restores all of these.
        CellLayout page = (CellLayout) launcher.mWorkspace.getChildAt(0);
        enterEditMode();
        assertEquals(Workspace.State.OVERVIEW, launcher.mWorkspace.mState);
        assertEquals(0.8f, launcher.mWorkspace.getScaleX(), 0.001f);
        assertEquals(1f, page.getBackgroundAlpha(), 0.001f);
        assertEquals(View.INVISIBLE, launcher.mHotseat.getVisibility());
        assertEquals(View.VISIBLE, launcher.mOverviewEditPanel.getVisibility());
        assertNotNull(icon(launcher.mEditModePagedView, "Clock"));
        assertFalse(Workspace.isStartAnimationToEditMode);

        launcher.onBackPressed();
        idle();
        assertEquals(Workspace.State.NORMAL, launcher.mWorkspace.mState);
        assertEquals(1f, launcher.mWorkspace.getScaleX(), 0.001f);
        assertEquals(0f, page.getBackgroundAlpha(), 0.001f);
        assertEquals(View.VISIBLE, launcher.mHotseat.getVisibility());
        assertEquals(View.GONE, launcher.mOverviewEditPanel.getVisibility());
    }

    @Test
    public void aSwipeUpOpensTheDrawerAndBackClosesIt() throws Exception {
        Workspace workspace = launcher.mWorkspace;
        long now = SystemClock.uptimeMillis();
        // Dragging 150 px upward on the workspace, from y 300 to y 150, opens the drawer.
        workspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 150, 0));
        workspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 150, 0));
        idle();
        AppsCustomizeTabHost drawer = launcher.mAppsCustomizeTabHost;
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(1f, drawer.mContent.getAlpha(), 0.001f);
        assertNotNull(icon(launcher.mAppsCustomizeContent, "Maps"));
        assertEquals(View.INVISIBLE, workspace.getVisibility());
        // The "Light" style: the pages show their backgrounds and the circle is put away.
        assertEquals(View.INVISIBLE, drawer.mRevealView.getVisibility());
        assertEquals(1f, ((CellLayout) launcher.mAppsCustomizeContent.getChildAt(0)).getBackgroundAlpha(), 0.001f);

        launcher.onBackPressed();
        idle();
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals(View.VISIBLE, workspace.getVisibility());
        assertEquals(1f, workspace.getAlpha(), 0.001f);
        assertFalse(launcher.mAppsVisible);
    }

    @Test
    public void withTheBlurStyleTheDrawerKeepsItsVeilOverThePages() throws Exception {
        // With the style "Blur wallpaper", unlike the light style, the reveal view stays visible
        // and the pages draw no background.
        SettingData.setDrawerBgColorStyle(launcher, "Blur wallpaper");
        launcher.showAllApps(true);
        idle();
        assertEquals(View.VISIBLE, launcher.mAppsCustomizeTabHost.mRevealView.getVisibility());
        assertEquals(0f, ((CellLayout) launcher.mAppsCustomizeContent.getChildAt(0)).getBackgroundAlpha(), 0.001f);
    }

    @Test
    public void anIconDroppedOnRemoveGoesUnlessKept() throws Exception {
        enterEditMode();
        View maps = icon(launcher.mWorkspace, "Maps");
        long id = ((ItemInfo) maps.getTag()).id;
        // Dropping on the centre of the search drop target bar removes the icon. The icon is first
        // hidden while a popup offers to keep it.
        Rect bar = launcher.mDragLayer.getDescendantRect(launcher.mSearchDropTargetBar);
        drag(maps, bar.centerX(), bar.centerY());
        assertEquals(View.INVISIBLE, maps.getVisibility());
        assertEquals(Workspace.State.OVERVIEW, launcher.mWorkspace.mState);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // With no answer after four seconds, the icon is detached and its row is deleted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShowLauncher.settle();
        assertNull(maps.getParent());
        assertEquals(0, LauncherStartTest.count(FavoritesTable.getContentUri(id)));
    }

    @Test
    public void keepBringsADroppedIconBack() throws Exception {
        enterEditMode();
        View maps = icon(launcher.mWorkspace, "Maps");
        Rect bar = launcher.mDragLayer.getDescendantRect(launcher.mSearchDropTargetBar);
        drag(maps, bar.centerX(), bar.centerY());
        // Keep in the popup makes the icon visible again and leaves its row in place.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.undo_keep).performClick();
        idle();
        assertEquals(View.VISIBLE, maps.getVisibility());
        assertEquals(1, LauncherStartTest.count(FavoritesTable.getContentUri(((ItemInfo) maps.getTag()).id)));
    }

    @Test
    public void aWidgetDroppedFromThePanelIsConfiguredThenPlaced() throws Exception {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.weather", "com.example.weather.Widget");
        // A provider with a configure activity must be configured before it is placed. Binding is
        // allowed, so no bind dialog comes first.
        provider.configure = new ComponentName("com.example.weather", "com.example.weather.Configure");
        provider.minWidth = provider.minHeight = 100;
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.nonLocalizedLabel = "Weather widget";
        provider.providerInfo.applicationInfo = new ApplicationInfo();
        provider.providerInfo.applicationInfo.packageName = provider.providerInfo.packageName = "com.example.weather";
        shadowOf(AppWidgetManager.getInstance(launcher)).addInstalledProvider(provider);
        shadowOf(AppWidgetManager.getInstance(launcher)).setAllowedToBindAppWidgets(true);
        enterEditMode();
        ((android.view.ViewGroup) launcher.mOverviewEditPanel.findViewById(R.id.edit_mode_tabs)).getChildAt(1).performClick();
        View tile = icon(launcher.mEditModePagedView, "Weather widget");
        CellLayout page = (CellLayout) launcher.mWorkspace.getChildAt(0);
        Rect free = launcher.mDragLayer.getDescendantRect(page);
        drag(tile, free.left + 10, free.bottom - 10);

        ShadowActivity.IntentForResult configure = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(provider.configure, configure.intent.getComponent());
        // The id handed to the configure activity is returned with RESULT_OK. The widget then
        // becomes the page's last child, spanning 2 columns from column 0, with a row stored.
        int appWidgetId = configure.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(launcher).receiveResult(configure.intent, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        idle();
        View widget = page.getChildAt(page.getChildCount() - 1);
        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) widget.getTag();
        assertEquals(appWidgetId, info.appWidgetId);
        assertEquals(2, info.spanX);
        assertEquals(0, info.cellX);
        assertEquals(1, LauncherStartTest.count(FavoritesTable.getContentUri(info.id)));
        assertEquals(Workspace.State.OVERVIEW, launcher.mWorkspace.mState);
    }

    @Test
    public void removingADockIconFromItsMenuShrinksTheDock() throws Exception {
        View phone = icon(launcher.mHotseat, "Phone");
        View messages = icon(launcher.mHotseat, "Messages");
        assertTrue(phone.performLongClick());
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        icon(menu, "Remove").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.md_positive).performClick();
        idle();
        assertNull(phone.getParent());
        assertEquals(3, launcher.mHotseat.mContent.mCountX);
        assertEquals(3, SettingData.getDockIconNum(launcher, 0, 4));
        ItemInfo info = (ItemInfo) messages.getTag();
        assertEquals(0, ((CellLayout.LayoutParams) messages.getLayoutParams()).cellX);
        try (Cursor c = launcher.getContentResolver().query(FavoritesTable.getContentUri(info.id),
                new String[] {"cellX"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
    }

    @Test
    public void theLaunchersOwnWidgetsArePlacedAtOnceOrAfterTheirScreen() throws Exception {
        enterEditMode();
        CellLayout page = (CellLayout) launcher.mWorkspace.getChildAt(0);
        Rect free = launcher.mDragLayer.getDescendantRect(page);
        // The clock is placed as soon as it is dropped, as a DigitalClock whose appWidgetId is the
        // CLOCK constant.
        drag(icon(launcher.mEditModePagedView, "Clock"), free.left + 10, free.bottom - 10);
        View clock = page.getChildAt(page.getChildCount() - 1);
        assertTrue(clock instanceof DigitalClock);
        assertEquals(LauncherKKWidgetHost.CLOCK, ((LauncherAppWidgetInfo) clock.getTag()).appWidgetId);

        // The photo frame first opens SelectRahmenActivity with a widget_id. The broadcast
        // carrying that id then places the frame, with that id as its item id.
        drag(icon(launcher.mEditModePagedView, "Photo frame"), free.left + 10, free.bottom - 10);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SelectRahmenActivity.class.getName(), started.getComponent().getClassName());
        int id = started.getIntExtra("widget_id", -1);
        launcher.sendBroadcast(new Intent(SelectRahmenActivity.ACTION_SELECT_RAHMEN_TO_PHOTO)
                .putExtra("widget_id", id).setPackage(launcher.getPackageName()));
        idle();
        LauncherAppWidgetInfo frame = (LauncherAppWidgetInfo) page.getChildAt(page.getChildCount() - 1).getTag();
        assertEquals(LauncherKKWidgetHost.PHOTO_FRAME, frame.appWidgetId);
        assertEquals(id, frame.id);
        assertEquals(1, LauncherStartTest.count(FavoritesTable.getContentUri(id)));
    }

    @Test
    public void anUninstalledAppLeavesThePagesTheFoldersAndTheDrawer() throws Exception {
        FolderIcon folderIcon = addFolder("com.example.maps", "com.example.a");
        long id = ((ItemInfo) icon(launcher.mWorkspace, "Maps").getTag()).id;
        // Clearing the intent filter, removing the package and sending PACKAGE_REMOVED must remove
        // Maps from the pages, from the drawer and from the folder, and delete its row.
        shadowOf(launcher.getPackageManager()).clearIntentFilterForActivity(
                new ComponentName("com.example.maps", "com.example.maps.Main"));
        shadowOf(launcher.getPackageManager()).removePackage("com.example.maps");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        idle();
        assertNull(icon(launcher.mWorkspace, "Maps"));
        assertNull(icon(launcher.mAppsCustomizeContent, "Maps"));
        assertNotNull(icon(launcher.mWorkspace, "Notes"));
        assertEquals(0, LauncherStartTest.count(FavoritesTable.getContentUri(id)));
        assertEquals(1, folderIcon.mInfo.contents.size());
        // Folder items are labelled from the package name after its first 12 characters,
        // "com.example.", so com.example.maps shows as "maps".
        assertNull(icon(folderIcon.mFolder, "maps"));
    }

    @Test
    public void aMissedCountShowsOnTheAppsIconsAndFoldersAndStaysForTheNextLauncher() throws Exception {
        FolderIcon folderIcon = addFolder("com.example.maps", "com.example.a");
        // A count of 3 for com.example.maps reaches its icon on the pages and in the drawer and
        // the folder's badge, but not Notes. A new launcher shows the same counts again.
        launcher.runOnUiThread(new MissCountUpdateTask(launcher, "com.example.maps", 3));
        idle();
        assertEquals(3, ((BubbleTextView) icon(launcher.mWorkspace, "Maps")).mBadgeCount);
        assertEquals(3, ((BubbleTextView) icon(launcher.mAppsCustomizeContent, "Maps")).mBadgeCount);
        assertEquals(0, ((BubbleTextView) icon(launcher.mWorkspace, "Notes")).mBadgeCount);
        assertEquals(3, folderIcon.mBadgeCount);
        Launcher next = LauncherStartTest.start();
        assertEquals(3, ((BubbleTextView) icon(next.mWorkspace, "Maps")).mBadgeCount);
        assertEquals(3, ((BubbleTextView) icon(next.mWorkspace, "Tools")).mBadgeCount);
    }

    /** A folder holding the given apps, at the last cell of the first page; the launcher is started again. */
    private FolderIcon addFolder(String... packages) throws Exception {
        // Items are placed by index at column i % 3 and row i / 3; for example, i = 4 goes to
        // column 1, row 1. The launcher field is replaced by the restarted launcher, which loads
        // the folder.
        FolderInfo folder = new FolderInfo();
        folder.title = "Tools";
        LauncherModel.addItemToDatabase(launcher, folder, ItemInfo.CONTAINER_DESKTOP, 0, 3, 5);
        for (int i = 0; i < packages.length; i++) {
            ShowLauncher.installApp(packages[i], packages[i].substring(12), 0xFF8E8E93, null, null);
            AppInfo app = new AppInfo(new ComponentName(packages[i], packages[i] + ".Main"), packages[i].substring(12),
                    UserHandleCompat.myUserHandle());
            LauncherModel.addItemToDatabase(launcher, new ShortcutInfo(app), folder.id, 0, i % 3, i / 3);
        }
        launcher = LauncherStartTest.start();
        return (FolderIcon) icon(launcher.mWorkspace, "Tools");
    }

    @Test
    public void theFolderMenuOpensTheFolderWithAllItsRows() throws Exception {
        // Ten apps fill rows 0 to 3 (row 9 / 3 = 3), so the fully expanded folder's scroll area is
        // four cell heights tall.
        FolderIcon folderIcon = addFolder("com.example.a", "com.example.b", "com.example.c", "com.example.d",
                "com.example.e", "com.example.f", "com.example.g", "com.example.h", "com.example.i", "com.example.j");
        assertTrue(folderIcon.performLongClick());
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        icon(menu, launcher.getString(R.string.folder_expand_full)).performClick();
        idle();
        assertEquals(folderIcon.mFolder, launcher.mOpenFolder);
        int cellHeight = launcher.getResources().getDimensionPixelSize(R.dimen.folder_cell_height);
        assertEquals(4 * cellHeight, launcher.mOpenFolder.findViewById(R.id.folder_scroll).getLayoutParams().height);
    }

    @Test
    public void draggingAnIconOutOfAFolderSpringsThePagesAndClosesTheFolder() throws Exception {
        FolderIcon folderIcon = addFolder("com.example.a", "com.example.b");
        folderIcon.performClick();
        idle();
        View a = icon(launcher.mOpenFolder, "a");
        // Long-pressing an icon inside the open folder closes the folder and enters spring-loaded
        // state. An extra empty page is added for the drag.
        assertTrue(a.performLongClick());
        idle();
        assertNull(launcher.mOpenFolder);
        assertEquals(Workspace.State.SPRING_LOADED, launcher.mWorkspace.mState);
        assertEquals(2, launcher.mWorkspace.getChildCount()); // an empty page to drop on, while dragging
        Rect page = launcher.mDragLayer.getDescendantRect(launcher.mWorkspace.getChildAt(0));
        touch(MotionEvent.ACTION_MOVE, page.left + 10, page.bottom - 10);
        touch(MotionEvent.ACTION_UP, page.left + 10, page.bottom - 10);
        idle();
        // After the drop on the first page, the state is normal again, the extra page is gone, the
        // icon belongs to the desktop and the folder holds one item.
        assertEquals(Workspace.State.NORMAL, launcher.mWorkspace.mState);
        assertEquals(1, launcher.mWorkspace.getChildCount());
        ShortcutInfo info = (ShortcutInfo) icon(launcher.mWorkspace, "a").getTag();
        assertEquals(ItemInfo.CONTAINER_DESKTOP, info.container);
        assertEquals(1, ((FolderInfo) folderIcon.getTag()).contents.size());
    }

    @Test
    public void aPrivateFolderThatStillHoldsAppsIsNotRemoved() throws Exception {
        FolderIcon folderIcon = addFolder("com.example.a");
        // The item type is set to -4, and the preference lists com.example.a as a private folder
        // app.
        folderIcon.mInfo.itemType = -4;
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_private_folder_apps", "[{\"componentName\":\"com.example.a/.Main\"}]").commit();
        assertTrue(folderIcon.performLongClick());
        icon(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Remove").performClick();
        // Remove from the menu shows the private-folder warning. The test dismisses it and then
        // tries to drop the folder on the remove target as well.
        assertNotNull(icon(ShadowDialog.getLatestDialog().getWindow().getDecorView(), launcher.getString(R.string.delete_private_folder_warning)));
        ShadowDialog.getLatestDialog().dismiss();
        enterEditMode();
        Rect bar = launcher.mDragLayer.getDescendantRect(launcher.mSearchDropTargetBar);
        drag(folderIcon, bar.centerX(), bar.centerY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShowLauncher.settle();
        // After four seconds a dialog is still showing, and the folder stays visible, attached and
        // stored.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, folderIcon.getVisibility());
        assertNotNull(folderIcon.getParent());
        assertEquals(1, LauncherStartTest.count(FavoritesTable.getContentUri(folderIcon.mInfo.id)));
    }
}

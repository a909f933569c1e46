/*
 * Robolectric tests that write one workspace page and a desktop folder into the launcher's content
 * provider, start the Launcher activity, and then drive the folder with clicks, key events, touch
 * events and header-menu taps. The main looper is paused, so each step is followed by idling it
 * for a set time before animations and posted work are checked. startWithFolder writes its rows
 * before the activity is built, so the launcher's first load reads them. Views are found by their
 * visible text through LauncherStartTest.labelled, and icon positions are compared as indices in a
 * grid three cells wide.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrovan.os14.launcher.dialog.ChooseAppsLayout;

import com.welrovan.os14.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;

/** Folders on the home screen: open and close, rename, the header menu, auto-scroll. */
@RunWith(RobolectricTestRunner.class)
public class LauncherFolderTest {
    /** One page holding the folder "Work" with the given number of apps, three to a row or in the given cells. */
    static Launcher startWithFolder(int apps, int... cells) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Written before the activity is built, because the launcher reads this setting when it
        // starts.
        SettingData.setIsFirstRunWelcome(context, false);
        ContentValues screen = new ContentValues();
        screen.put("_id", 0);
        screen.put("screenRank", 0);
        // The folder below is placed with zero position arguments, so a page row with id 0 and
        // rank 0 has to exist for it.
        context.getContentResolver().insert(WorkspaceScreensTable.CONTENT_URI, screen);
        FolderInfo folder = new FolderInfo();
        folder.title = "Work";
        // This insert has to come first, because each app row below uses folder.id as its
        // container.
        LauncherModel.addItemToDatabase(context, folder, ItemInfo.CONTAINER_DESKTOP, 0, 0, 0);
        for (int i = 0; i < apps; i++) {
            // Each app is both installed in the package manager and given a shortcut row, so its
            // icon has an app behind it.
            ShowLauncher.installApp("com.example.app" + i, "App" + i, 0xFF007AFF, null, null);
            AppInfo app = new AppInfo(new ComponentName("com.example.app" + i, "com.example.app" + i + ".Main"),
                    "App" + i, null);
            // With no cells given, App i goes to cell i. With startWithFolder(3, 5, 0, 4), App0
            // goes to cell 5 (x 2, y 1), App1 to cell 0 and App2 to cell 4 (x 1, y 1).
            int cell = cells.length > i ? cells[i] : i;
            LauncherModel.addItemToDatabase(context, new ShortcutInfo(app), folder.id, 0, cell % 3, cell / 3);
        }
        // One second of idling lets the start's animations and posted work finish before the test
        // looks at views.
        Launcher launcher = LauncherStartTest.start();
        idle(Duration.ofSeconds(1));
        return launcher;
    }

    static Folder open(Launcher launcher, String name) {
        // Clicks the first view whose text matches the name. The one-second idle lets the open
        // animation end, so the returned mOpenFolder is at full scale.
        LauncherStartTest.labelled(launcher.mWorkspace, name).performClick();
        idle(Duration.ofSeconds(1));
        return launcher.mOpenFolder;
    }

    static void idle(Duration duration) {
        // Moves the paused main looper's clock forward by the duration and runs every task that
        // falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static void tapMenu(Folder folder, int item) {
        folder.findViewById(R.id.folder_menu).performClick();
        // Clicks the folder's header menu button, then the entry at the given position in the most
        // recent list popup.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(item);
        // idle() runs only the tasks already due and does not move the clock, so animations
        // started by the menu entry may still be running.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View top(Launcher launcher) {
        // Returns the drag layer's last child, the one drawn on top; the tests use it to find the
        // app chooser after a menu tap.
        return launcher.mDragLayer.getChildAt(launcher.mDragLayer.getChildCount() - 1);
    }

    static int cell(Folder folder, String label) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) LauncherStartTest.labelled(folder, label).getLayoutParams();
        // Uses the same three-wide grid as startWithFolder: cellX 2 with cellY 1 gives 1 * 3 + 2 =
        // 5.
        return lp.cellY * 3 + lp.cellX;
    }

    @Test
    public void aFolderZoomsOpenFromItsIconAndClosedIntoIt() throws Exception {
        Launcher launcher = startWithFolder(4);
        FolderIcon icon = (FolderIcon) LauncherStartTest.labelled(launcher.mWorkspace, "Work");
        icon.performClick();
        Folder folder = launcher.mOpenFolder;
        // Checked before any idling: straight after the click the folder is still at its start
        // scale, below half size, and the icon it grows from is hidden.
        assertEquals(folder.startScaleX, folder.getScaleX(), 0.001f);
        assertTrue(folder.getScaleX() < 0.5f);
        assertEquals(View.INVISIBLE, icon.getVisibility());
        idle(Duration.ofSeconds(1));
        assertEquals(1f, folder.getScaleX(), 0.001f);
        assertEquals(0f, folder.getTranslationY(), 0.001f);
        assertEquals(1f, folder.getAlpha(), 0.001f);
        // Once the animation ends, the preview image used during the zoom is fully transparent.
        assertEquals(0f, folder.mPreviewImageView.getAlpha(), 0.001f);
        assertNotNull(LauncherStartTest.labelled(folder, "App3"));

        // A full back press (down, then up) closes the folder. isFinishing is checked below to
        // show the back key did not also close the activity.
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(Duration.ofSeconds(1));
        assertNull(folder.getParent());
        assertNull(folder.mPreviewImageView.getParent());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertFalse(launcher.isFinishing());

        folder = open(launcher, "Work");
        long now = SystemClock.uptimeMillis();
        // A touch at (2, 2) on the drag layer, away from the open folder, also closes it and
        // clears mOpenFolder.
        launcher.mDragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        idle(Duration.ofSeconds(1));
        assertNull(folder.getParent());
        assertNull(launcher.mOpenFolder);
    }

    @Test
    public void aFolderIsRenamedByTappingItsName() throws Exception {
        Launcher launcher = startWithFolder(2);
        Folder folder = open(launcher, "Work");
        InputMethodManager imm = (InputMethodManager) launcher.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping the name focuses the field and raises the soft keyboard.
        folder.mFolderName.performClick();
        assertTrue(folder.mFolderName.hasFocus());
        assertTrue(shadowOf(imm).isSoftInputVisible());
        folder.mFolderName.setText("Games");
        // Back is sent through the pre-IME path, where the name field sees it before the keyboard
        // would take it. It ends the edit and copies the text onto the folder icon.
        launcher.getWindow().getDecorView().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(folder.mFolderName.hasFocus());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals("Games", folder.mFolderIcon.getText().toString());

        ShowLauncher.settle();
        // A fresh activity finds the new name, which shows it was written to the database and not
        // only to the view.
        Launcher restarted = LauncherStartTest.start();
        assertNotNull(LauncherStartTest.labelled(restarted.mWorkspace, "Games"));
    }

    @Test
    public void holdingATouchAtTheBottomOfALongFolderScrollsIt() throws Exception {
        // Fourteen apps at three to a row fill five rows, which is taller than the scroll view, as
        // asserted next.
        Launcher launcher = startWithFolder(14);
        Folder folder = open(launcher, "Work");
        ScrollView scroll = (ScrollView) folder.mContent.getParent();
        assertTrue(folder.mContent.getHeight() > scroll.getHeight());
        long now = SystemClock.uptimeMillis();
        float x = scroll.getWidth() / 2f;
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, scroll.getHeight() / 2f, 0));
        for (int i = 1; i <= 2; i++) {
            // The touch goes down at mid-height and then moves to 1 and then 2 pixels above the
            // bottom edge, 20 ms apart. It is never lifted, so it stays held in the bottom edge
            // zone.
            scroll.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, scroll.getHeight() - i, 0));
        }
        idle(Duration.ofSeconds(1));
        // After one second of holding, the scroll view is at its furthest offset, content height
        // minus viewport height.
        assertEquals(folder.mContent.getHeight() - scroll.getHeight(), scroll.getScrollY());
    }

    @Test
    public void addingAppsPassesTheRatePromptAndTheDesktopLock() throws Exception {
        // Notes is installed but not put in the folder, so it is the app to be picked from the
        // chooser below.
        ShowLauncher.installApp("com.example.notes", "Notes", 0xFFFFCC00, null, null);
        Launcher launcher = startWithFolder(1);
        Folder folder = open(launcher, "Work");
        int prompts = 0;
        for (int i = 0; i < 5; i++) {
            tapMenu(folder, 0);
            // The chooser itself is clicked, not an app in it, before the next round. Any tap that
            // shows something else on top counts as a prompt, and only one of the five may do so.
            if (top(launcher) instanceof ChooseAppsLayout) top(launcher).performClick();
            else prompts++;
        }
        assertEquals(1, prompts);

        // With the desktop lock on, the add-apps entry shows a dialog in place of the chooser. The
        // dialog's positive button has to be pressed before the next tap opens the chooser.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("pref_desktop_lock_desktop", true).commit();
        tapMenu(folder, 0);
        assertFalse(top(launcher) instanceof ChooseAppsLayout);
        ShadowDialog.getLatestDialog().findViewById(R.id.md_positive).performClick();
        tapMenu(folder, 0);
        LauncherStartTest.choose(top(launcher), "Notes");
        // Notes takes cell 1, the first free cell after App0 in cell 0.
        assertEquals(1, cell(folder, "Notes"));
        try (Cursor c = launcher.getContentResolver().query(FavoritesTable.CONTENT_URI, null,
                "container=?", new String[] {String.valueOf(folder.mInfo.id)}, null)) {
            // Two rows now name the folder as container: App0 and the newly added Notes.
            assertEquals(2, c.getCount());
        }
    }

    @Test
    public void sortingPutsTheIconsInReadingOrderAndKeepsItAfterARestart() throws Exception {
        // App0, App1 and App2 start in cells 5, 0 and 4, so their reading order by cell is App1,
        // App2, App0.
        Launcher launcher = startWithFolder(3, 5, 0, 4);
        Folder folder = open(launcher, "Work");
        // Menu entry 1 sorts the folder. It packs the apps into cells 0 to 2 in that order and
        // puts the add-apps entry right after them in cell 3.
        tapMenu(folder, 1);
        assertEquals(0, cell(folder, "App1"));
        assertEquals(1, cell(folder, "App2"));
        assertEquals(2, cell(folder, "App0"));
        assertEquals(3, cell(folder, launcher.getString(R.string.folder_add_apps)));
        // The folder's id is recorded in the sort-set setting, keyed as a string.
        assertTrue(SettingData.getFolderSortSet(launcher).contains(String.valueOf(folder.mInfo.id)));

        ShowLauncher.settle();
        folder = open(LauncherStartTest.start(), "Work");
        // After a restart, App0 is still in the third cell, so the sorted order was stored.
        assertEquals(2, cell(folder, "App0"));
    }

    @Test
    public void theBackgroundColourIsAPremiumFeature() throws Exception {
        Launcher launcher = startWithFolder(1);
        Folder folder = open(launcher, "Work");
        // Without the is_purchased preference, menu entry 2 starts ABCPrimeFeaturesPrefActivity
        // and opens no dialog.
        tapMenu(folder, 2);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), started.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("is_purchased", true).commit();
        tapMenu(folder, 2);
        // Once is_purchased is set, the same entry opens a colour picker. Its edit field is found
        // by the text it shows at first.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) LauncherStartTest.labelled(picker.getWindow().getDecorView(), "#F2F2F2F7")).setText("#FF1C1C1E");
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the picker stores the colour for both the folder background and the preview
        // background, and sets the icon label colour to white for it.
        assertEquals(0xFF1C1C1E, SettingData.getFolderBackgroundColor(launcher));
        assertEquals(0xFF1C1C1E, SettingData.getFolderPreviewBackgroundColor(launcher));
        assertEquals(Color.WHITE, SettingData.getFolderIconLabelColor(launcher));
        launcher.closeFolder();
        idle(Duration.ofSeconds(1));
        folder = open(launcher, "Work");
        // Labels shown after the folder is reopened use the stored white.
        assertEquals(Color.WHITE, ((TextView) LauncherStartTest.labelled(folder, "App0")).getCurrentTextColor());
    }

    @Test
    public void aFolderLeavesTheDrawerAfterItsAnimation() throws Exception {
        Launcher launcher = startWithFolder(1);
        FolderInfo info = ((FolderIcon) LauncherStartTest.labelled(launcher.mWorkspace, "Work")).mInfo;
        // A second icon for the same folder info is placed in the first page of the apps drawer,
        // at cell (1, 0).
        FolderIcon inDrawer = FolderIcon.fromXml(launcher, info);
        CellLayout page = (CellLayout) launcher.mAppsCustomizeContent.getChildAt(0);
        page.addViewToCell(inDrawer, 1, 0);
        LauncherUtils.removeItem(launcher, null, info);
        // Straight after removeItem the drawer icon is still attached. It is detached only once a
        // second has run, after its animation ends.
        assertSame(page, inDrawer.getParent());
        idle(Duration.ofSeconds(1));
        assertNull(inDrawer.getParent());
    }
}

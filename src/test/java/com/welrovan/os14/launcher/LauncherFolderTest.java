package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import com.welrovan.os14.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Folders on the home screen: open and close, rename, the header menu, auto-scroll. */
@RunWith(RobolectricTestRunner.class)
public class LauncherFolderTest {
    /** One page holding the folder "Work" with the given number of apps, three to a row. */
    static Launcher startWithFolder(int apps) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SettingData.setIsFirstRunWelcome(context, false);
        ContentValues screen = new ContentValues();
        screen.put("_id", 0);
        screen.put("screenRank", 0);
        context.getContentResolver().insert(LauncherSettings$WorkspaceScreens.CONTENT_URI, screen);
        FolderInfo folder = new FolderInfo();
        folder.title = "Work";
        LauncherModel.addItemToDatabase(context, folder, ItemInfo.CONTAINER_DESKTOP, 0, 0, 0);
        for (int i = 0; i < apps; i++) {
            ShowLauncher.installApp("com.example.app" + i, "App" + i, 0xFF007AFF, null, null);
            AppInfo app = new AppInfo(new ComponentName("com.example.app" + i, "com.example.app" + i + ".Main"),
                    "App" + i, null);
            LauncherModel.addItemToDatabase(context, new ShortcutInfo(app), folder.id, 0, i % 3, i / 3);
        }
        Launcher launcher = LauncherStartTest.start();
        idle(Duration.ofSeconds(1));
        return launcher;
    }

    static Folder open(Launcher launcher, String name) {
        LauncherStartTest.labelled(launcher.mWorkspace, name).performClick();
        idle(Duration.ofSeconds(1));
        return launcher.mOpenFolder;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void aFolderZoomsOpenFromItsIconAndClosedIntoIt() throws Exception {
        Launcher launcher = startWithFolder(4);
        FolderIcon icon = (FolderIcon) LauncherStartTest.labelled(launcher.mWorkspace, "Work");
        icon.performClick();
        Folder folder = launcher.mOpenFolder;
        assertEquals(folder.startScaleX, folder.getScaleX(), 0.001f);
        assertTrue(folder.getScaleX() < 0.5f);
        assertEquals(View.INVISIBLE, icon.getVisibility());
        idle(Duration.ofSeconds(1));
        assertEquals(1f, folder.getScaleX(), 0.001f);
        assertEquals(0f, folder.getTranslationY(), 0.001f);
        assertEquals(1f, folder.getAlpha(), 0.001f);
        assertEquals(0f, folder.mPreviewImageView.getAlpha(), 0.001f);
        assertNotNull(LauncherStartTest.labelled(folder, "App3"));

        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(Duration.ofSeconds(1));
        assertNull(folder.getParent());
        assertNull(folder.mPreviewImageView.getParent());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertFalse(launcher.isFinishing());

        folder = open(launcher, "Work");
        long now = SystemClock.uptimeMillis();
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
        folder.mFolderName.performClick();
        assertTrue(folder.mFolderName.hasFocus());
        assertTrue(shadowOf(imm).isSoftInputVisible());
        folder.mFolderName.setText("Games");
        launcher.getWindow().getDecorView().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(folder.mFolderName.hasFocus());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals("Games", folder.mFolderIcon.getText().toString());

        ShowLauncher.settle();
        Launcher restarted = LauncherStartTest.start();
        assertNotNull(LauncherStartTest.labelled(restarted.mWorkspace, "Games"));
    }

    @Test
    public void holdingATouchAtTheBottomOfALongFolderScrollsIt() throws Exception {
        Launcher launcher = startWithFolder(14);
        Folder folder = open(launcher, "Work");
        ScrollView scroll = (ScrollView) folder.mContent.getParent();
        assertTrue(folder.mContent.getHeight() > scroll.getHeight());
        long now = SystemClock.uptimeMillis();
        float x = scroll.getWidth() / 2f;
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, scroll.getHeight() / 2f, 0));
        for (int i = 1; i <= 2; i++) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, scroll.getHeight() - i, 0));
        }
        idle(Duration.ofSeconds(1));
        assertEquals(folder.mContent.getHeight() - scroll.getHeight(), scroll.getScrollY());
    }
}

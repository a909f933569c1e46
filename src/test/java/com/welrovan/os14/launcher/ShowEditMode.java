/*
 * Draws a started launcher into two PNG files: first the workspace in edit mode with a count badge
 * on Maps, then the all-apps drawer. Apps are installed through ShowLauncher before the launcher
 * starts, so they are there when it loads, and the first-run flag is cleared so no welcome screen
 * covers the workspace.
 */
package com.welrovan.os14.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welrovan.os14.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Not a test: starts the launcher past its first-run screens, writes edit mode (with a badge on
 * Maps) to target/editmode.png and the open drawer to target/drawer.png. Run it with
 * {@code mvn -B test -Dtest=ShowEditMode -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowEditMode {
    @Test
    public void show() throws Exception {
        ShowLauncher.installApp("com.example.phone", "Phone", 0xFF34C759, Intent.ACTION_DIAL, null);
        ShowLauncher.installApp("com.example.messages", "Messages", 0xFF00C7BE, Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING);
        ShowLauncher.installSampleApps();
        SettingData.setIsFirstRunWelcome(RuntimeEnvironment.getApplication(), false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ShowLauncher.settle();
        ShowLauncher.dismissGuideAndCling(launcher);
        // Puts a count of 3 on the Maps icon; on the main thread runOnUiThread runs the task at
        // once.
        launcher.runOnUiThread(new MissCountUpdateTask(launcher, "com.example.maps", 3));
        // A long click on the first workspace child opens edit mode; the second of looper time
        // lets its animation end before drawing.
        launcher.mWorkspace.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShowLauncher.draw(launcher, new File("target/editmode.png"));
        // Back closes edit mode, so the drawer is drawn over the plain workspace.
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        launcher.showAllApps(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShowLauncher.draw(launcher, new File("target/drawer.png"));
    }
}

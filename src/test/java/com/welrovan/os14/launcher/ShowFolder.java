package com.welrovan.os14.launcher;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Not a test: opens a folder of six apps on the launcher's workspace and writes it to
 * target/folder.png. Run it with
 * {@code mvn -B test -Dtest=ShowFolder -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowFolder {
    @Test
    public void show() throws Exception {
        Launcher launcher = LauncherFolderTest.startWithFolder(6);
        for (int id : new int[] {R.id.gesture_guide_close, R.id.cling_dismiss}) {
            View button = launcher.findViewById(id);
            if (button != null) button.performClick();
            LauncherFolderTest.idle(Duration.ofSeconds(1));
        }
        LauncherFolderTest.open(launcher, "Work");
        ShowLauncher.draw(launcher, new File("target/folder.png"));
    }
}

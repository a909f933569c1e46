package com.welrovan.os14.launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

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
        // The guide and cling are dismissed first so they do not cover the folder; open waits out
        // its animation.
        ShowLauncher.dismissGuideAndCling(launcher);
        LauncherFolderTest.open(launcher, "Work");
        ShowLauncher.draw(launcher, new File("target/folder.png"));
    }
}

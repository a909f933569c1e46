package com.welrovan.os14.launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void launcherStartsThroughTheApplicationAndShowsTheHomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LauncherApplication);
        assertSame(RuntimeEnvironment.getApplication(), LauncherApplication.getContext());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertNotNull(launcher.findViewById(R.id.workspace));
        assertNotNull(launcher.findViewById(R.id.hotseat));
    }
}

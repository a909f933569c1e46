package com.welrovan.os14.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.welrovan.os14.launcher.guide.GuideTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Not a test: writes pictures of the first-run guide's two pages (target/guide_theme.png,
 * target/guide_shape.png) and of the premium screen (target/premium.png). Run it with
 * {@code mvn -B test -Dtest=ShowGuide -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowGuide {
    @Test
    public void show() throws Exception {
        ShowLauncher.installSampleApps();
        // The permission is granted before the guide starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity guide = GuideTest.startGuide();
        ShowLauncher.draw(guide, new File("target/guide_theme.png"));
        // This button leads to the guide's second page, and GuideTest.settle waits for it before
        // drawing.
        guide.findViewById(R.id.theme_select_goto).performClick();
        GuideTest.settle();
        ShowLauncher.draw(guide, new File("target/guide_shape.png"));
        // The premium screen is built as its own activity.
        ShowLauncher.draw(Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class).setup().get(),
                new File("target/premium.png"));
    }
}

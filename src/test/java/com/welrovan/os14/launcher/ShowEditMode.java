package com.welrovan.os14.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowEditMode {
    @Test
    public void show() throws Exception {
        ShowLauncher.installApp("com.example.phone", "Phone", 0xFF34C759, Intent.ACTION_DIAL, null);
        ShowLauncher.installApp("com.example.messages", "Messages", 0xFF00C7BE, Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING);
        String[] labels = {"Calendar", "Camera", "Clock", "Files", "Maps", "Notes", "Photos", "Weather"};
        int[] colors = {0xFFFF3B30, 0xFF8E8E93, 0xFF1C1C1E, 0xFF5AC8FA, 0xFF4CD964, 0xFFFFCC00, 0xFFFF9500, 0xFF5856D6};
        for (int i = 0; i < labels.length; i++) {
            ShowLauncher.installApp("com.example." + labels[i].toLowerCase(), labels[i], colors[i], null, null);
        }
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putBoolean("pref_is_first_run_welcome", false).commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ShowLauncher.settle();
        for (int id : new int[] {R.id.gesture_guide_close, R.id.cling_dismiss}) {
            View button = launcher.findViewById(id);
            if (button != null) button.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ShowLauncher.settle();
        layout(launcher);
        launcher.runOnUiThread(new GestureFlagUpdateTask(launcher, "com.example.maps", 3));
        launcher.mWorkspace.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(launcher, new File("target/editmode.png"));
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        launcher.showAllApps(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(launcher, new File("target/drawer.png"));
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    static void draw(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        layout(activity);
        ShowLauncher.print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF2E5A6B);
        root.draw(canvas);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}

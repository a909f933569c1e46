package com.welrovan.os14.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Not a test: starts the launcher under Robolectric with a few apps installed on the host, prints
 * its visible view tree and writes pictures of its screen: the welcome screen of a first start
 * (welcome.png beside the home picture), then, after "Go" and the first-run guides, the home
 * screen. Run it with
 * {@code mvn -B test -Dtest=ShowLauncher -Dsurefire.failIfNoSpecifiedTests=false} (README);
 * {@code -Dscreen=target/launcher.png} chooses the file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowLauncher {
    @Test
    public void show() throws Exception {
        // Four apps answer a role intent besides the launcher one: Phone takes ACTION_DIAL with no
        // category, and the other three take ACTION_MAIN with their app category.
        installApp("com.example.phone", "Phone", 0xFF34C759, Intent.ACTION_DIAL, null);
        installApp("com.example.messages", "Messages", 0xFF00C7BE, Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING);
        installApp("com.example.browser", "Browser", 0xFF0A84FF, Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
        installApp("com.example.music", "Music", 0xFFFF375F, Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC);
        installSampleApps();
        // setup() drives the activity through create, start, resume and becoming visible before
        // the job thread and the main looper are drained.
        Activity activity = Robolectric.buildActivity(Launcher.class).setup().get();
        settle();
        File out = new File(System.getProperty("screen", "target/launcher.png"));
        // This view is found only while the welcome screen shows. Without it, no welcome.png is
        // written and the home screen is drawn straight away.
        View go = activity.findViewById(R.id.help_btn);
        if (go != null) {
            // getAbsoluteFile comes first because a bare name has no parent. For example, new
            // File("launcher.png").getParentFile() is null, but its absolute form has a parent.
            draw(activity, new File(out.getAbsoluteFile().getParentFile(), "welcome.png"));
            go.performClick();
            // One second of looper time lets delayed posts from "Go" run before the jobs they
            // start are waited for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
        // Called even when neither guide shows, since each button is looked up and skipped when
        // absent.
        dismissGuideAndCling(activity);
        draw(activity, out);
    }

    /** Closes the gesture guide and dismisses the tutorial cling where they show. */
    static void dismissGuideAndCling(Activity activity) {
        // The gesture guide is closed before the cling. The looper idles a second after each,
        // whether or not the button was there.
        for (int id : new int[] {R.id.gesture_guide_close, R.id.cling_dismiss}) {
            View button = activity.findViewById(id);
            if (button != null) button.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Installs a launchable app on the host; with an action, it also answers that role. */
    public static void installApp(String pkg, String label, int color, String roleAction, String roleCategory) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = pm.addActivityIfNotPresent(cn);
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        // Only a MAIN/LAUNCHER filter makes the activity show up as launchable.
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(cn, main);
        if (roleAction != null) {
            IntentFilter role = new IntentFilter(roleAction);
            // Android adds CATEGORY_DEFAULT to implicit intents given to startActivity, so a role
            // filter without it would not match them.
            role.addCategory(Intent.CATEGORY_DEFAULT);
            if (roleCategory != null) role.addCategory(roleCategory);
            pm.addIntentFilterForActivity(cn, role);
        }
        GradientDrawable icon = new GradientDrawable();
        icon.setColor(color);
        // The radius is in pixels.
        icon.setCornerRadius(24);
        pm.addActivityIcon(cn, icon);
    }

    /** Installs eight launchable apps, Calendar to Weather, each with an icon of its own colour. */
    static void installSampleApps() {
        // labels and colors are read by the same index and must stay the same length.
        String[] labels = {"Calendar", "Camera", "Clock", "Files", "Maps", "Notes", "Photos", "Weather"};
        int[] colors = {0xFFFF3B30, 0xFF8E8E93, 0xFF1C1C1E, 0xFF5AC8FA, 0xFF4CD964, 0xFFFFCC00, 0xFFFF9500, 0xFF5856D6};
        for (int i = 0; i < labels.length; i++) {
            // The package comes from the lowercased label, e.g. "Calendar" becomes
            // "com.example.calendar".
            installApp("com.example." + labels[i].toLowerCase(), labels[i], colors[i], null, null);
        }
    }

    /** Waits for the background job thread and the main looper until both are idle. */
    public static void settle() throws InterruptedException {
        // Three rounds are run so that work one side queues for the other also runs. Longer chains
        // than that are left pending.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // The marker job counts the latch down once the job thread reaches it.
            worker.JobRunner.execute(done::countDown);
            // The wait ends after ten seconds either way, and the result is not checked, so a
            // stuck job thread delays the run but does not fail it.
            done.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Measures, lays out, prints and draws the whole window into a PNG. 720x1280 px is the
     * configured 360x640 dp at xhdpi, which is 2 px per dp.
     */
    static void draw(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF2E5A6B); // the system draws the wallpaper under the launcher's window
        root.draw(canvas);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen written to " + out.getAbsolutePath());
    }

    /**
     * Prints one line per visible view: class, id entry name, text for TextViews, then left,top
     * and size. Children are indented two spaces.
     */
    static void print(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof android.widget.TextView
                ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}

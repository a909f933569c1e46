/*
 * Helpers shared by the store's Robolectric tests. useLocalFeed writes the feed base preference so
 * the store reads from the local stubs/feed folder. await and settle drive the job thread and the
 * main looper. layout gives a window a fixed size, and find walks a view tree for the nth view of
 * a type. Tests call useLocalFeed before building any activity, then call await or settle after
 * each action that starts background work.
 */
package com.welrovan.theme.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Points the store at the feed stand-in in stubs/feed and waits for the store's background work. */
public final class StoreTestSupport {
    /**
     * commit writes the preference before this returns, so an activity built next already sees the
     * file URI of stubs/feed, resolved against the working directory.
     */
    public static Application useLocalFeed() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("theme_feed_base", new File("stubs/feed").toURI().toString()).commit();
        return app;
    }

    /** Runs the job thread's queue and the main looper until both are idle and the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 200 rounds posts a no-op to the job runner and waits up to 5 seconds for
        // it to run. It then drains the main looper, so callbacks posted from the job thread run
        // before the condition is checked.
        for (int i = 0; i < 200; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            worker.JobRunner.execute(latch::countDown);
            latch.await(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The condition holds at once, so this is a single round of job queue and main looper.
     */
    static void settle() throws InterruptedException {
        await(() -> true);
    }

    /** Lays the activity's window out at phone size, so lists bind their rows. */
    static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    public static <T extends View> T find(View root, Class<T> type, int index) {
        int[] seen = {0};
        return type.cast(find(root, type, index, seen));
    }

    private static View find(View v, Class<?> type, int index, int[] seen) {
        // Matches are counted depth-first with a parent before its children, so index 0 is the
        // first match. The count lives in a one-element array so it carries across the recursion,
        // and null comes back when there are fewer than index + 1 matches.
        if (type.isInstance(v) && seen[0]++ == index) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, index, seen);
                if (found != null) return found;
            }
        }
        return null;
    }
}

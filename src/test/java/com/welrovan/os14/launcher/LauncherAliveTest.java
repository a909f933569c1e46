/*
 * Tests for the keep-alive job and for starting at boot. The first test reads the job that
 * starting the application scheduled under id 1010. The second drives AliveJobService.onStartJob
 * directly, with the process reported as cached and the stored stop time set. The third sends the
 * boot broadcast with and without another home activity installed. All three tests share the
 * application's preferences and package manager.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.welrovan.os14.launcher.alive.AliveJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The keep-alive job scheduled at the app's start, and the start at boot. */
@RunWith(RobolectricTestRunner.class)
public class LauncherAliveTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theAppStartSchedulesTheKeepAliveJob() throws Exception {
        // The job is scheduled by the application, which Robolectric creates before the test runs;
        // settling lets pending work finish first.
        ShowLauncher.settle();
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1010);
        assertEquals(AliveJobService.class.getName(), job.getService().getClassName());
        // 2 × 60 × 60 × 1000 = 7,200,000 ms, which is two hours.
        assertEquals(2 * 60 * 60 * 1000, job.getIntervalMillis());
        assertTrue(job.isPersisted());
    }

    @Test
    public void theJobStartsTheLauncherOnlyAfterTwoHoursInTheBackground() {
        // Reports this process, by its own pid, as cached, so the service sees the app as being in
        // the background.
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo();
        self.pid = android.os.Process.myPid();
        self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(self));
        AliveJobService service = Robolectric.setupService(AliveJobService.class);
        // A stop time one hour ago is under two hours, so nothing is started. onStartJob returns
        // false and takes null parameters here.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong(Launcher.PREF_LAUNCHER_STOP_TIMES, System.currentTimeMillis() - 60 * 60 * 1000).commit();
        assertFalse(service.onStartJob(null));
        assertNull(shadowOf(service).getNextStartedActivity());

        // Three hours ago passes the two-hour mark. The service then starts Launcher with
        // extra_jbo_start set to true.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong(Launcher.PREF_LAUNCHER_STOP_TIMES, System.currentTimeMillis() - 3 * 60 * 60 * 1000).commit();
        assertFalse(service.onStartJob(null));
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("extra_jbo_start", false));
    }

    @Test
    public void bootStartsTheLauncherWhenItIsNotTheDefaultHome() {
        // With no other home activity, the boot broadcast sets boot_flag in
        // "launcher_extra_pre_name" but starts nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("boot_flag", false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A second activity that answers MAIN with HOME and DEFAULT makes this launcher not the
        // only home. The next boot then starts Launcher with extra_boot set to 1.
        android.content.ComponentName other = new android.content.ComponentName("com.example.home", "com.example.home.Home");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, home);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("extra_boot", 0));
    }
}

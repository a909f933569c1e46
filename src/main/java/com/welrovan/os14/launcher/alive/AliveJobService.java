/*
 * Periodic job that brings the Launcher activity back to the front. scheduleAliveJob replaces any
 * pending job 1010 with a persisted two-hourly job for this service and hands scheduling to
 * ScheduleJobRunnable on JobRunner. Each run checks the stored stop time, music playback and
 * whether this process is in front before starting Launcher.
 */
package com.welrovan.os14.launcher.alive;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.RequiresApi;

import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.util.OsUtil;

import worker.JobRunner;

import task.ScheduleJobRunnable;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AliveJobService extends JobService {

    public static final int DEFAULT_FLAG = 0;

    public static void scheduleAliveJob(Context context) {
        JobScheduler js =
                (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        if (js == null)
            return;
        // Cancelling an existing job 1010 first means repeated calls leave only the newly built
        // job pending.
        for (JobInfo info : js.getAllPendingJobs()) {
            if (info.getId() == 1010) {
                js.cancel(1010);
                break;
            }
        }

        JobInfo.Builder builder = new JobInfo.Builder(1010,
                new ComponentName(context,
                        AliveJobService.class ));

        // Persisted jobs survive reboot, which needs the RECEIVE_BOOT_COMPLETED permission; the
        // period is 2*60*60*1000 = 7,200,000 ms.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setRequiresCharging(false).
                setPeriodic(2 * 60 * 60 * 1000);

        JobInfo info = builder.build();

        JobRunner.execute(new ScheduleJobRunnable(js, info, 0, context));
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // A missing stop time reads as -1, so now minus it exceeds two hours and the relaunch
        // checks proceed.
        long stop = prefs.getLong(Launcher.PREF_LAUNCHER_STOP_TIMES, -1);
        long now = System.currentTimeMillis();
        // relaunch the launcher when it has been stopped for more than two hours
        if(now - stop > 2 * 1000 * 60 * 60 )
        {
                    if(manager != null && !manager.isMusicActive())
                        if ((!OsUtil.isSelfFrontProcess(this)))
                       {
                           Intent intent = new Intent(getApplicationContext(), Launcher.class );
                           // A new-task flag is required when starting an activity from a service
                           // context.
                           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                           intent.putExtra("extra_jbo_start", true);
                           try {
                               // Any exception from startActivity is swallowed, so the job still
                               // returns normally.
                               startActivity(intent);
                           } catch (Exception e) {

                           }
                        }
        }
        // False tells the scheduler the work finished synchronously, so no jobFinished call is
        // needed.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        // False means the job is not retried when stopped early; the periodic schedule still
        // applies.
        return false;
    }
}

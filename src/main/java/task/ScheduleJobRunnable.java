/*
 * Holds a scheduler, a job and a mode; run schedules the job only when the mode is 0.
 */
package task;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

/** Scheduler work handed to the job thread; mode 0 schedules the job. */
public final class ScheduleJobRunnable implements Runnable {
    private final JobScheduler scheduler;
    private final JobInfo info;
    private final int mode;

    public ScheduleJobRunnable(JobScheduler scheduler, JobInfo info, int mode, Context context) {
        this.scheduler = scheduler;
        this.info = info;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            // With any other mode, run does nothing; the result of schedule is not checked.
            scheduler.schedule(info);
        }
    }
}

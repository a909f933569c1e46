package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.welrovan.os14.launcher.alive.AliveJobService;

import app.store.action.PrimeRateDialogHost;
import prime.ui.PrimeHelper;

public class LauncherApplication extends Application implements PrimeRateDialogHost {
    /** True for a build without the all-apps drawer (the desktop_ tables are used then). */
    public static boolean DISABLE_ALL_APPS = false;

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so static getContext callers get the application context; before onCreate it
        // is null.
        sContext = getApplicationContext();
        // Both tables are set up on the main thread before the background start is queued.
        FavoritesTable.init();
        WorkspaceScreensTable.init();
        // onCreate returns without waiting for this job.
        BackgroundTasks.JobRunner.execute(new LauncherApplicationInitRunnable(this));
    }

    /** The store asks first whether the rate / premium prompt takes the place of what was chosen. */
    @Override
    public boolean showPrimeRateDialog(Activity activity) {
        return PrimeHelper.showRatePrompt(activity);
    }

    /** Background part of the start, run once on the job thread. */
    public static void doInit(LauncherApplication app) {
        AliveJobService.scheduleAliveJob(app);
    }
}

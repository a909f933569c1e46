package com.welrovan.os14.launcher;

import android.app.Application;
import android.content.Context;

public class LauncherApplication extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        BackgroundTasks.JobRunner.execute(new LauncherApplicationInitRunnable(this));
    }

    /** Background part of the start, run once on the job thread. */
    public static void doInit(LauncherApplication app) {
    }
}

package com.welrovan.os14.launcher;

import android.app.Application;
import android.content.Context;

import com.welrovan.os14.launcher.alive.AliveJobService;

public class LauncherApplication extends Application {
    /** True for a build without the all-apps drawer (the desktop_ tables are used then). */
    public static boolean DISABLE_ALL_APPS = false;

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        LauncherSettings$Favorites.init();
        LauncherSettings$WorkspaceScreens.init();
        BackgroundTasks.JobRunner.execute(new LauncherApplicationInitRunnable(this));
    }

    /** Background part of the start, run once on the job thread. */
    public static void doInit(LauncherApplication app) {
        AliveJobService.startUploadService(app);
    }
}

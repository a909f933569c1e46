package com.welrovan.os14.launcher;

import android.content.Context;

import com.welrovan.os14.launcher.notificationbadge.badge.BadgeDataProvider;

/** The app-wide state shared by the launcher's screens: icon cache and model. */
public class LauncherAppState {
    private static LauncherAppState sInstance;
    private static LauncherProvider sLauncherProvider;

    private final Context mContext;
    private final IconCache mIconCache;
    private final LauncherModel mModel;
    private final BadgeDataProvider mBadgeDataProvider = new BadgeDataProvider();

    private LauncherAppState(Context context) {
        mContext = context;
        mIconCache = new IconCache(context);
        mModel = new LauncherModel(this);
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new LauncherAppState(app);
        }
        return sInstance;
    }

    Context getContext() {
        return mContext;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public BadgeDataProvider getBadgeDataProvider() {
        return mBadgeDataProvider;
    }

    static void setLauncherProvider(LauncherProvider provider) {
        sLauncherProvider = provider;
    }

    public static LauncherProvider getLauncherProvider() {
        return sLauncherProvider;
    }
}

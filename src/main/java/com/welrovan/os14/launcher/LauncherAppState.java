package com.welrovan.os14.launcher;

import android.content.Context;

/** The app-wide state shared by the launcher's screens: icon cache and model. */
public class LauncherAppState {
    private static LauncherAppState sInstance;

    private final Context mContext;
    private final IconCache mIconCache;
    private final LauncherModel mModel;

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
}

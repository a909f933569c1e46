/*
 * Holds the process-wide launcher objects: the icon cache, the model and the badge data provider,
 * all built from one context, plus a static slot for the LauncherProvider. Callers reach the
 * instance through getInstance, which hands the context to INSTANCE; the model gets this object
 * and later reaches the icon cache and context through it.
 */
package com.welrovan.os14.launcher;

import android.content.Context;

import com.welrovan.os14.launcher.notificationbadge.badge.BadgeDataProvider;
import com.welrovan.os14.launcher.util.MainThreadInitializedObject;

/** The app-wide state shared by the launcher's screens: icon cache and model. */
public class LauncherAppState {
    public static final MainThreadInitializedObject<LauncherAppState> INSTANCE =
            new MainThreadInitializedObject<>(LauncherAppState::new);
    private static LauncherProvider sLauncherProvider;

    private final Context mContext;
    private final IconCache mIconCache;
    private final LauncherModel mModel;
    private final BadgeDataProvider mBadgeDataProvider = new BadgeDataProvider();

    /**
     * The icon cache is made before the model, which keeps this object and uses its icon cache and
     * context when it loads.
     */
    private LauncherAppState(Context context) {
        mContext = context;
        mIconCache = new IconCache(context);
        mModel = new LauncherModel(this);
    }

    public static LauncherAppState getInstance(Context context) {
        return INSTANCE.get(context);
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

    /**
     * getLauncherProvider returns null until this has been called.
     */
    static void setLauncherProvider(LauncherProvider provider) {
        sLauncherProvider = provider;
    }

    public static LauncherProvider getLauncherProvider() {
        return sLauncherProvider;
    }
}

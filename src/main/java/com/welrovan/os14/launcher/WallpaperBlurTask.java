/*
 * Builds the blurred wallpaper from the application context; any exception is caught and its stack
 * trace is sent as an error report instead of escaping the task.
 */
package com.welrovan.os14.launcher;

import android.util.Log;

import com.welrovan.theme.store.util.WallpaperUtils;
import com.umeng.analytics.MobclickAgent;

final class WallpaperBlurTask implements Runnable {
    @Override
    public final void run() {
        try {
            WallpaperUtils.buildWallpaperBlur(LauncherApplication.getContext());
        } catch (Exception e) {
            MobclickAgent.reportError(LauncherApplication.getContext(), "jdoe_" + Log.getStackTraceString(e));
        }
    }
}

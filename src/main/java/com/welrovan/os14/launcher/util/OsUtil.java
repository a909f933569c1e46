/*
 * Asks the activity manager for the running processes, finds this app's own process by its pid and
 * reports whether that process is marked foreground.
 */
package com.welrovan.os14.launcher.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class OsUtil {
    /** Whether this app's process is the one in the foreground. */
    public static boolean isSelfFrontProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Both a missing activity manager and a null process list lead to false.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                // Only an exact IMPORTANCE_FOREGROUND counts, so a process that is merely visible
                // reports false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // Also reached when the list has no entry for this pid.
        return false;
    }
}

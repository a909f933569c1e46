/*
 * Keeps one process-wide unlock time, which the lock dialog's unlock button sets. Comparing that
 * time with the clock tells whether the five-minute window has run out.
 */
package com.welrovan.os14.launcher.util;

import android.content.Context;

import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.dialog.MaterialDialog;

/** The desktop lock's dialog: unlocking allows changes for five minutes. */
public final class UIUtil {
    private static final long UNLOCK_DURATION = 5 * 60 * 1000L;
    /**
     * Starts at 0, so before any unlock isUnlockOver5Minute returns true, and it returns to 0
     * whenever the process restarts.
     */
    private static long sUnlockTime;

    private UIUtil() {
    }

    public static boolean isUnlockOver5Minute() {
        // Strictly greater: after unlocking at time t, the check is false at t+300000 and true at
        // t+300001.
        return System.currentTimeMillis() - sUnlockTime > UNLOCK_DURATION;
    }

    public static void showDesktopLockDialog(Context context, boolean alreadyOpen) {
        // When the caller reports the dialog as already open, nothing is shown.
        if (alreadyOpen) return;
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setTitle(R.string.desktop_locked_title);
        dialog.setMessage(R.string.desktop_locked_msg);
        dialog.setPositiveButton(R.string.desktop_unlock, v -> {
            sUnlockTime = System.currentTimeMillis();
            dialog.dismiss();
        });
        // Cancel leaves sUnlockTime unchanged, so the desktop stays locked.
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }
}

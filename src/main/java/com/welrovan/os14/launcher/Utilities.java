package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/** Build flags and small helpers of the launcher. */
public final class Utilities {
    /** This build is the OS14-style launcher; the iOS and XDroid builds are other products. */
    public static final boolean IS_OS14_LAUNCHER = true;
    public static final boolean IS_IOS_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = false;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private Utilities() {
    }

    /** The launcher's own preferences file. */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("com.welrovan.os14.launcher.prefs", Context.MODE_PRIVATE);
    }
}

package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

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

    /** Starts the activity for a result; tells the user when there is none to start. */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** The launcher's own preferences file. */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("com.welrovan.os14.launcher.prefs", Context.MODE_PRIVATE);
    }
}

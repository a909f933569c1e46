package com.welrovan.os14.launcher;

/** Build flags and small helpers of the launcher. */
public final class Utilities {
    public static final boolean ATLEAST_LOLLIPOP = android.os.Build.VERSION.SDK_INT >= 21;
    /** This build is the OS14-style launcher; the iOS and XDroid builds are other products. */
    public static final boolean IS_OS14_LAUNCHER = true;
    public static final boolean IS_IOS_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = false;

    private Utilities() {
    }
}

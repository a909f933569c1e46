package com.welrovan.os14.launcher.guide;

import android.app.Activity;

/** The quick setup screen of the XDroid build; its content belongs to the guide. */
public class QuickSettingActivity extends Activity {
    public static int DEFAULT_FLAG = 0;
}

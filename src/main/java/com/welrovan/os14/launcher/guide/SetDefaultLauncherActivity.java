package com.welrovan.os14.launcher.guide;

import android.app.Activity;

public class SetDefaultLauncherActivity extends Activity {
}

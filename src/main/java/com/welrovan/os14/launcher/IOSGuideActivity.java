package com.welrovan.os14.launcher;

import android.app.Activity;

/** The setup guide of the iOS-style build; its content belongs to the guide. */
public class IOSGuideActivity extends Activity {
}

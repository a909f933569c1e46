package com.welrovan.os14.launcher;

import com.welrovan.os14.launcher.guide.QuickSettingActivity;

/** The setup guide of the iOS-style build, started for result 1633: the guide of {@link QuickSettingActivity}. */
public class IOSGuideActivity extends QuickSettingActivity {
}

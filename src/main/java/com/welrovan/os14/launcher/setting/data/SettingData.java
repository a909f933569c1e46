package com.welrovan.os14.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The launcher's settings, kept in the default shared preferences. */
public class SettingData {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The package of the theme the launcher draws its icons with. */
    public static String getThemePackageName(Context context) {
        return prefs(context).getString("pref_theme_package_name", "com.welrovan.os14.launcher.androidL");
    }
}

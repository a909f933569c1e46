package com.welrovan.os14.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/** The launcher's settings, kept in the default shared preferences. */
public class SettingData {
    /**
     * Every setting lives in this one default file, so all keys share one namespace.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** True until the user has accepted the welcome screen's terms. */
    public static boolean getIsFirstRunWelcome(Context context) {
        // Defaults to true, so a fresh install shows the welcome screen.
        return prefs(context).getBoolean("pref_is_first_run_welcome", true);
    }

    public static void setIsFirstRunWelcome(Context context, boolean value) {
        prefs(context).edit().putBoolean("pref_is_first_run_welcome", value).apply();
    }

    /** The package of the theme the launcher draws its icons with. */
    public static String getThemePackageName(Context context) {
        // This package is used until the user picks a theme.
        return prefs(context).getString("pref_theme_package_name", "com.welrovan.os14.launcher.androidL");
    }

    // The theme is written with commit(): applying it ends the process right after.
    public static void setThemePackageName(Context context, String packageName) {
        prefs(context).edit().putString("pref_theme_package_name", packageName).commit();
    }

    /** The theme file inside the theme package; empty for the package's own icons. */
    public static void setThemeFileName(Context context, String fileName) {
        // Committed at once, like the theme package, so both are on disk together.
        prefs(context).edit().putString("pref_theme_file_name", fileName).commit();
    }

    /** Whether the launcher adapts its colours to the wallpaper. */
    public static boolean getColorModeAuto(Context context) {
        // Auto colours stay on until the user turns them off.
        return prefs(context).getBoolean("pref_color_mode_auto", true);
    }

    public static boolean getNightModeEnable(Context context) {
        return prefs(context).getBoolean("pref_night_mode_enable", false);
    }

    /** Dark weather icons (true) for a light wallpaper. */
    public static void setWeatherIcon(Context context, Boolean dark) {
        // dark must not be null: putBoolean takes a boolean, so null fails on unboxing.
        prefs(context).edit().putBoolean("weather_icon_color", dark).apply();
    }

    public static int getPageIndicatorColor(Context context) {
        // White until a colour is saved.
        return prefs(context).getInt("pref_page_indicator_color", Color.WHITE);
    }

    public static void setPageIndicatorColor(int color, Context context) {
        prefs(context).edit().putInt("pref_page_indicator_color", color).apply();
    }

    public static int getDesktopIconLabelColor(Context context) {
        return prefs(context).getInt("pref_desktop_icon_label_color", Color.WHITE);
    }

    public static void setDesktopIconLabelColor(int color, Context context) {
        prefs(context).edit().putInt("pref_desktop_icon_label_color", color).apply();
    }

    /** "Light", "Dark" or "Blur wallpaper". */
    public static String getDrawerBgColorStyle(Context context) {
        // "Light" until a style is saved.
        return prefs(context).getString("pref_drawer_bg_color_style", "Light");
    }

    public static void setDrawerBgColorStyle(Context context, String style) {
        prefs(context).edit().putString("pref_drawer_bg_color_style", style).apply();
    }

    /** The dock's number of cells, per dock screen. */
    public static int getDockIconNum(Context context, long screenId, int defaultNum) {
        // One key per screen, e.g. screen 3 uses "pref_dock_icon_num_3"; defaultNum is returned
        // until that screen has a saved count.
        return prefs(context).getInt("pref_dock_icon_num_" + screenId, defaultNum);
    }

    public static void setDockIconNum(Context context, int num, long screenId) {
        prefs(context).edit().putInt("pref_dock_icon_num_" + screenId, num).apply();
    }

    /** The apps kept in the private folder, as a JSON list; empty when there are none. */
    public static String getPrivateFolderAppsJson(Context context) {
        return prefs(context).getString("pref_private_folder_apps", "");
    }

    /** The components removed from the pages, each followed by ';'. */
    public static String getOS14RemoveAppsComponentName(Context context) {
        return prefs(context).getString("pref_os14_remove_apps", "");
    }

    public static void setOS14RemoveAppsComponentName(Context context, String components) {
        prefs(context).edit().putString("pref_os14_remove_apps", components).apply();
    }

    /** "true" or "false": the lightness the colours were last adapted to. */
    public static void setWallpaperIsLight(Context context, String isLight) {
        // Stored as text, not as a boolean.
        prefs(context).edit().putString("pref_wallpaper_is_light", isLight).apply();
    }

    public static void setPrefHadChangeTheme(Context context, boolean changed) {
        // Committed at once, like the theme itself.
        prefs(context).edit().putBoolean("pref_had_change_theme", changed).commit();
    }

    // Folders

    /** Whether the desktop is locked against changes such as adding apps to a folder. */
    public static boolean getDesktopLockDesktop(Context context) {
        // The desktop starts unlocked.
        return prefs(context).getBoolean("pref_desktop_lock_desktop", false);
    }

    /** The ids of the folders the user sorted; a copy, so that a changed set is written back. */
    public static Set<String> getFolderSortSet(Context context) {
        // An unset key gives an empty set.
        return new HashSet<>(prefs(context).getStringSet("pref_folder_sort_set", new HashSet<>()));
    }

    public static void setFolderSortSet(Context context, Set<String> folderIds) {
        prefs(context).edit().putStringSet("pref_folder_sort_set", folderIds).apply();
    }

    /** The open folder's background. */
    public static int getFolderBackgroundColor(Context context) {
        // ARGB with alpha 0xF2, about 95% opaque.
        return prefs(context).getInt("pref_folder_background_color", 0xF2F2F2F7);
    }

    public static void setFolderBackgroundColor(int color, Context context) {
        prefs(context).edit().putInt("pref_folder_background_color", color).apply();
    }

    /** The background of a folder icon's preview. */
    public static int getFolderPreviewBackgroundColor(Context context) {
        // Same colour as the folder background but alpha 0x99, 60% opaque.
        return prefs(context).getInt("pref_folder_preview_background_color", 0x99F2F2F7);
    }

    public static void setFolderPreviewBackgroundColor(int color, Context context) {
        prefs(context).edit().putInt("pref_folder_preview_background_color", color).apply();
    }

    /** The labels of the icons in an open folder. */
    public static int getFolderIconLabelColor(Context context) {
        // Black until a colour is saved.
        return prefs(context).getInt("pref_folder_icon_label_color", Color.BLACK);
    }

    public static void setFolderIconLabelColor(int color, Context context) {
        prefs(context).edit().putInt("pref_folder_icon_label_color", color).apply();
    }
}

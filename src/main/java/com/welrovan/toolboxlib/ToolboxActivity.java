package com.welrovan.toolboxlib;

import android.app.Activity;

import com.welrovan.toolboxlib.views.ToolboxThemeView;
import com.welrovan.toolboxlib.views.ToolboxWallpaperView;

import java.util.ArrayList;

/** The toolbox screen; the launcher keeps its theme and wallpaper suggestions up to date. */
public class ToolboxActivity extends Activity {
    public static final ArrayList<ToolboxThemeView.ThemeItem> themeItems = new ArrayList<>();
    public static final ArrayList<ToolboxWallpaperView.WallpaperItem> wallpaperItems = new ArrayList<>();
}

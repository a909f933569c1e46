package com.welrovan.os14.launcher;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.welrovan.os14.launcher.compat.UserHandleCompat;

import java.util.HashMap;

/** App icons by component and user, loaded once from the package manager. */
public class IconCache {
    private final Context mContext;
    private final PackageManager mPackageManager;
    private final HashMap<String, Drawable> mCache = new HashMap<>();
    private String mThemePackage;
    /** Set when the theme of this cache was changed, so its icons are drawn anew. */
    public boolean mHadChangeTheme;
    private int mColorBg = Color.WHITE;
    private int mColorFg = 0xFF263238;

    public IconCache(Context context) {
        mContext = context.getApplicationContext();
        mPackageManager = context.getPackageManager();
    }

    private static String key(ComponentName component, UserHandleCompat user) {
        return component.flattenToString() + "#" + user.hashCode();
    }

    /** The icon of the activity; a copy, so each view can size it on its own. */
    public synchronized Drawable getIcon(ComponentName component, UserHandleCompat user) {
        String key = key(component, user);
        Drawable icon = mCache.get(key);
        if (icon == null) {
            try {
                icon = mPackageManager.getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                icon = mPackageManager.getDefaultActivityIcon();
            }
            mCache.put(key, icon);
        }
        Drawable.ConstantState state = icon.getConstantState();
        return state == null ? icon : state.newDrawable().mutate();
    }

    public synchronized void remove(ComponentName component, UserHandleCompat user) {
        mCache.remove(key(component, user));
    }

    /** The theme (package name) whose icons this cache holds. */
    public synchronized void setThemePackage(String themePackage) {
        if (!themePackage.equals(mThemePackage)) mCache.clear();
        mThemePackage = themePackage;
    }

    /**
     * Takes the plate and outline colours of the wallpaper-adapted theme from the wallpaper: its
     * main colour, and white or dark grey on it, whichever reads better. The defaults stay when
     * the wallpaper cannot be read.
     */
    public void updateColorAdapterPreview() {
        try {
            Drawable wallpaper = WallpaperManager.getInstance(mContext).getDrawable();
            if (!(wallpaper instanceof BitmapDrawable)) return;
            Palette.Swatch swatch = Palette.from(((BitmapDrawable) wallpaper).getBitmap()).generate().getDominantSwatch();
            if (swatch == null) return;
            mColorBg = swatch.getRgb();
            mColorFg = ColorUtils.calculateLuminance(mColorBg) > 0.5 ? 0xFF263238 : Color.WHITE;
        } catch (RuntimeException e) {
            // no access to the wallpaper: the default colours stay
        }
    }

    public int getColorBg() {
        return mColorBg;
    }

    public int getColorFg() {
        return mColorFg;
    }

    /** Drops every icon, so all are loaded again (after a theme or shape change). */
    public synchronized void clearAndDestroy() {
        mCache.clear();
    }
}

package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import iconshape.IconColorOptions;
import com.welrovan.os14.launcher.blur.BlurWallpaperProvider;
import com.welrovan.os14.launcher.compat.UserHandleCompat;
import com.welrovan.os14.launcher.guide.ThemeSelectFragment;
import com.welrovan.os14.launcher.setting.data.SettingData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import iconshape.IconPackLoader;
import iconshape.IconShapeHelper;
import iconutil.IconShapeUtils;

/**
 * App icons by component and user, loaded once from the package manager and drawn for the theme
 * as the guide's shape page draws its previews.
 */
public class IconCache {
    private final Context mContext;
    private final PackageManager mPackageManager;
    private final HashMap<String, Drawable> mCache = new HashMap<>();
    /** Background and foreground of the wallpaper-adapted icons. */
    private int mColorBg = IconColorOptions.defaultBgColor;
    private int mColorFg = IconColorOptions.defaultFgColor;
    /** Whether the colours were given (by a colour config or the wallpaper) since the last reset. */
    private boolean mColorsGiven;
    /** The theme set on this cache; the launcher's own cache follows the theme setting instead. */
    private String mThemePackage;
    /** Set when the theme of this cache was changed, so its icons are drawn anew. */
    public boolean mHadChangeTheme;

    public IconCache(Context context) {
        // The application context, so the cache keeps no activity alive.
        mContext = context.getApplicationContext();
        mPackageManager = context.getPackageManager();
    }

    /**
     * One entry per component and user; the same component for two users gives two entries as long
     * as their hash codes differ.
     */
    private static String key(ComponentName component, UserHandleCompat user) {
        return component.flattenToString() + "#" + user.hashCode();
    }

    /** The icon of the activity; a copy, so each view can size it on its own. */
    public synchronized Drawable getIcon(ComponentName component, UserHandleCompat user) {
        // No component: the default icon, neither cached nor drawn for the theme.
        if (component == null) return mPackageManager.getDefaultActivityIcon();
        String key = key(component, user);
        Drawable icon = mCache.get(key);
        if (icon == null) {
            try {
                icon = mPackageManager.getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                icon = mPackageManager.getDefaultActivityIcon();
            }
            icon = drawForTheme(icon);
            mCache.put(key, icon);
        }
        Drawable.ConstantState state = icon.getConstantState();
        // The cached drawable is not handed out when it has a constant state; mutate keeps a
        // view's bounds, alpha or filters on its own copy.
        return state == null ? icon : state.newDrawable().mutate();
    }

    /**
     * The wallpaper-adapted theme draws the icon in this cache's colours on the chosen shape; any
     * other theme cuts it to the chosen shape when shaping is on, else leaves it as it is.
     */
    private Drawable drawForTheme(Drawable icon) {
        // A theme set on this cache wins over the theme setting.
        String theme = mThemePackage != null ? mThemePackage : SettingData.getThemePackageName(mContext);
        boolean adapted = ThemeSelectFragment.THEME_WALLPAPER.equals(theme);
        if (!adapted && !IconShapeUtils.isIconShapeEnabled(mContext)) return icon;
        // Runs under the lock getIcon holds; the lock is reentrant, so the colour update's own
        // synchronized blocks do not wait on it. The wallpaper is read only until colours are
        // given.
        if (adapted && !mColorsGiven) updateColorAdapterPreview();
        Bitmap source = toBitmap(icon);
        IconShapeHelper helper = new IconShapeHelper(mContext, Utilities.sIconTextureWidth);
        IconPackLoader loader = IconShapeUtils.getIconPackLoader(mContext);
        return new BitmapDrawable(mContext.getResources(), adapted
                ? Utilities.createWallpaperAdapterBitmap(source, source, mContext, helper, mColorBg, mColorFg, loader)
                : helper.createIconBitmap("", "", source, loader, new IconColorOptions(), 1.0f, 0));
    }

    /** The icon as a picture of the icon texture's size. */
    static Bitmap toBitmap(Drawable icon) {
        // A bitmap drawable gives its own bitmap at its own size, not scaled to the texture width.
        if (icon instanceof BitmapDrawable) return ((BitmapDrawable) icon).getBitmap();
        int size = Utilities.sIconTextureWidth;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The bounds of the drawable passed in are changed.
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    public synchronized void remove(ComponentName component, UserHandleCompat user) {
        mCache.remove(key(component, user));
    }

    /** The theme (package name) whose icons this cache holds. */
    public synchronized void setThemePackage(String themePackage) {
        // themePackage must not be null; setting the same theme again keeps the cached icons.
        if (!themePackage.equals(mThemePackage)) mCache.clear();
        mThemePackage = themePackage;
    }

    /**
     * Takes the colours of the wallpaper-adapted icons from the wallpaper: its main colour, and
     * white or dark grey on it, whichever reads better. The colours stay when the wallpaper cannot
     * be read.
     */
    public void updateColorAdapterPreview() {
        synchronized (this) {
            // Set before the wallpaper is read, so a failed or empty read still counts as given
            // and is not retried for every icon.
            mColorsGiven = true;
        }
        try {
            // The wallpaper is read and analysed without the lock; only the colour writes take it.
            Bitmap wallpaper = BlurWallpaperProvider.readWallpaper(mContext);
            if (wallpaper == null) return;
            Palette.Swatch swatch = Palette.from(wallpaper).generate().getDominantSwatch();
            if (swatch == null) return;
            synchronized (this) {
                mColorBg = swatch.getRgb();
                // A light main colour (luminance above 0.5) gets dark grey on it, a dark one
                // white.
                mColorFg = ColorUtils.calculateLuminance(mColorBg) > 0.5 ? 0xFF263238 : Color.WHITE;
            }
        } catch (RuntimeException e) {
            // no access to the wallpaper
        }
    }

    /** Drops every icon, so each is loaded again. */
    public synchronized void clear() {
        mCache.clear();
    }

    /** Drops every icon and the colours of the wallpaper-adapted icons. */
    public synchronized void clearAndDestroy() {
        // Unlike clear, the colours also go back to their defaults, so the wallpaper is read again
        // at the next adapted icon.
        clear();
        mColorBg = IconColorOptions.defaultBgColor;
        mColorFg = IconColorOptions.defaultFgColor;
        mColorsGiven = false;
    }

    /**
     * Takes the icon colours from a colour config (a JSON object whose system palette and accent
     * colour are hex values); a colour the config does not give takes the given default.
     */
    public synchronized void updateColorAdapter(String colorConfig, int defaultBg, int defaultFg) {
        JSONObject config;
        try {
            // A null or malformed config reads as an empty object, so both colours take the
            // defaults.
            config = new JSONObject(colorConfig == null ? "{}" : colorConfig);
        } catch (JSONException e) {
            config = new JSONObject();
        }
        // Given colours stop the wallpaper from being read until clearAndDestroy.
        mColorsGiven = true;
        mColorBg = parseColor(config.optString("android.theme.customization.system_palette"), defaultBg);
        mColorFg = parseColor(config.optString("android.theme.customization.accent_color"), defaultFg);
    }

    private static int parseColor(String hex, int defaultColor) {
        try {
            // A value with or without a leading # parses; a missing key or an unreadable value
            // gives the default.
            return hex.isEmpty() ? defaultColor : Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public synchronized int getColorBg() {
        return mColorBg;
    }

    public synchronized int getColorFg() {
        return mColorFg;
    }
}

package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.welrovan.os14.launcher.compat.UserHandleCompat;

import java.util.HashMap;

/** App icons by component and user, loaded once from the package manager. */
public class IconCache {
    private final PackageManager mPackageManager;
    private final HashMap<String, Drawable> mCache = new HashMap<>();

    public IconCache(Context context) {
        mPackageManager = context.getPackageManager();
    }

    private static String key(ComponentName component, UserHandleCompat user) {
        return component.flattenToString() + "#" + user.hashCode();
    }

    /** The icon of the activity; a copy, so each view can size it on its own. */
    public synchronized Drawable getIcon(ComponentName component, UserHandleCompat user) {
        if (component == null) return mPackageManager.getDefaultActivityIcon();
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
}

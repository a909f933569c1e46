package com.welrovan.os14.launcher.otherappscreateshortcut;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

/** The apps' pinned (deep) shortcuts, through the system's LauncherApps. */
public class DeepShortcutManager {
    private static DeepShortcutManager sInstance;
    private final LauncherApps mLauncherApps;

    private DeepShortcutManager(Context context) {
        mLauncherApps = context.getSystemService(LauncherApps.class);
    }

    public static synchronized DeepShortcutManager getInstance(Context context) {
        if (sInstance == null) sInstance = new DeepShortcutManager(context.getApplicationContext());
        return sInstance;
    }

    /** Keeps the app's other pinned shortcuts pinned and drops this one. */
    public void unpinShortcut(ShortcutKey key) {
        try {
            LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery()
                    .setPackage(key.packageName).setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
            List<String> pinned = new ArrayList<>();
            List<ShortcutInfo> shortcuts = mLauncherApps.getShortcuts(query, key.user);
            if (shortcuts != null) for (ShortcutInfo s : shortcuts) pinned.add(s.getId());
            pinned.remove(key.id);
            mLauncherApps.pinShortcuts(key.packageName, pinned, key.user);
        } catch (SecurityException | IllegalStateException e) {
            // Only the default home app may change pinned shortcuts.
            e.printStackTrace();
        }
    }
}

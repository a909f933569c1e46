/*
 * A single shared instance that calls LauncherApps to drop one pinned shortcut by re-pinning all
 * the others of its app and user.
 */
package com.welrovan.os14.launcher.otherappscreateshortcut;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;

import java.util.ArrayList;

/** The apps' pinned (deep) shortcuts, through the system's LauncherApps. */
public class DeepShortcutManager {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static DeepShortcutManager sInstance;
    private final LauncherApps mLauncherApps;

    private DeepShortcutManager(Context context) {
        mLauncherApps = context.getSystemService(LauncherApps.class);
    }

    public static synchronized DeepShortcutManager getInstance(Context context) {
        // The application context is kept so the instance does not hold on to the Activity that
        // first asked for it.
        if (sInstance == null) sInstance = new DeepShortcutManager(context.getApplicationContext());
        return sInstance;
    }

    /** Keeps the app's other pinned shortcuts pinned; only the default home app may do this. */
    public void unpinShortcut(ShortcutKey key) {
        try {
            ArrayList<String> pinned = new ArrayList<>();
            for (ShortcutInfo s : mLauncherApps.getShortcuts(new LauncherApps.ShortcutQuery().setPackage(key.packageName)
                    .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED), key.user)) {
                // Every pinned shortcut except the one named by the key is kept.
                if (!s.getId().equals(key.id)) pinned.add(s.getId());
            }
            // pinShortcuts replaces the app's whole pinned set, so leaving the key's id out of the
            // list is what unpins it.
            mLauncherApps.pinShortcuts(key.packageName, pinned, key.user);
        } catch (SecurityException | IllegalStateException | NullPointerException e) {
            // A failed query or pin is only printed, and no unpin happens.
            e.printStackTrace();
        }
    }
}

package com.welrovan.os14.launcher;

import android.content.Context;

import com.welrovan.os14.launcher.otherappscreateshortcut.ShortcutKey;

import java.util.ArrayList;
import java.util.Collection;

/** Shortcuts that apps asked to pin and that wait to be placed on a page. */
public class InstallShortcutReceiver {
    private static final ArrayList<ShortcutKey> sPendingShortcuts = new ArrayList<>();

    public static synchronized Collection<ShortcutKey> getPendingShortcuts(Context context) {
        // A copy taken under the class lock, so callers can iterate it while the pending list
        // changes.
        return new ArrayList<>(sPendingShortcuts);
    }
}

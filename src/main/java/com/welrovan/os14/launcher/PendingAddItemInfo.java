package com.welrovan.os14.launcher;

import android.content.ComponentName;

/** An item picked to be added (from the edit panel or a widget list), before it has a place. */
public class PendingAddItemInfo extends ItemInfo {
    /**
     * The component a shortcut drop is processed from, for item type 1.
     */
    public ComponentName componentName;
}

package com.welrovan.os14.launcher;

import android.content.ComponentName;

/** An entry of the edit panel's widget list, dragged onto a page before it exists there. */
public class PendingAddItemInfo extends ItemInfo {
    public ComponentName componentName;
}

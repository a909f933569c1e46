package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

import com.welrovan.os14.launcher.compat.UserHandleCompat;

/** An app icon placed on a home-screen page or in the dock. */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    public ComponentName componentName;
    /** The icon drawn for this item, when it has one of its own. */
    public Bitmap mIcon;

    ShortcutInfo() {
        itemType = ITEM_TYPE_APPLICATION;
    }

    public ShortcutInfo(AppInfo info) {
        this();
        title = info.title;
        user = info.user;
        // The intent is copied, so later changes to it leave the AppInfo's intent alone.
        intent = new Intent(info.intent);
        componentName = info.componentName;
    }

    /**
     * Title and componentName stay unset here, and the intent is kept as given.
     */
    public ShortcutInfo(Bitmap icon, UserHandleCompat user, Intent intent) {
        this();
        mIcon = icon;
        this.user = user;
        this.intent = intent;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}

package com.welrovan.os14.launcher;

import android.content.Intent;

/** An app icon placed on a home-screen page or in the dock. */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;

    ShortcutInfo() {
        itemType = ITEM_TYPE_APPLICATION;
    }

    public ShortcutInfo(AppInfo info) {
        this();
        title = info.title;
        user = info.user;
        intent = new Intent(info.intent);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}

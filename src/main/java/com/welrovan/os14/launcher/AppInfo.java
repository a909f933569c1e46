package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

import com.welrovan.os14.launcher.compat.UserHandleCompat;

/** A launchable app as the package manager lists it. */
public class AppInfo extends ItemInfo {
    public ComponentName componentName;
    /** The icon as a picture, where a caller gave one. */
    public Bitmap iconBitmap;
    /**
     * Built once in the constructor; it always names componentName as it was then.
     */
    Intent intent;

    public AppInfo(ComponentName componentName, CharSequence title, UserHandleCompat user) {
        this.componentName = componentName;
        this.title = title;
        this.user = user;
        // A main launcher intent for this component, run in its own task; on a relaunch an
        // existing task is reset when Android decides it needs it.
        intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}

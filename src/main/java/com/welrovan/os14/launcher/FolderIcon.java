package com.welrovan.os14.launcher;

import android.content.Context;

import com.welrovan.os14.launcher.notificationbadge.badge.FolderBadgeInfo;

/** A folder on the home screen. */
public class FolderIcon extends BubbleTextView {
    FolderInfo mInfo;
    Folder mFolder;

    public FolderIcon(Context context) {
        super(context);
    }

    void expandFolder(int mode) {
    }

    void setBadgeInfo(FolderBadgeInfo info) {
        mBadgeCount = info.getNotificationCount();
        invalidate();
    }
}

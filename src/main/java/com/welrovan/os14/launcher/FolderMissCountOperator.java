/*
 * Workspace item visitor that stores a notification count for one package's items inside matching
 * folders, then rebuilds the aggregate badge of each of those folders. For each folder icon whose
 * id is in the set, it walks the folder's items, puts a BadgeInfo with the count for each item of
 * that package, and gathers every item's badge into a new FolderBadgeInfo for the icon.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.badge.BadgeInfo;
import com.welrovan.os14.launcher.notificationbadge.badge.FolderBadgeInfo;
import com.welrovan.os14.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;

final class FolderMissCountOperator implements Workspace.ItemOperator {
    final Workspace workspace;
    final HashSet folderIds;
    final PackageKey packageKey;
    final String packageName;
    final int count;

    FolderMissCountOperator(int count, Workspace workspace, PackageKey key, String packageName, HashSet folderIds) {
        this.workspace = workspace;
        this.folderIds = folderIds;
        packageKey = key;
        this.packageName = packageName;
        this.count = count;
    }

    @Override
    public final void evaluate(View view, ItemInfo info) {
        if (info instanceof FolderInfo) {
            if (folderIds.contains(info.id) && view instanceof FolderIcon) {
                FolderBadgeInfo info1 = new FolderBadgeInfo();
                for (ShortcutInfo info2 : ((FolderInfo) info).contents) {
                    PackageKey key = packageKey;
                    // The shared key is rewritten from each item in turn and serves only for the
                    // package test, which also requires the rewrite to succeed.
                    boolean updateFromItemInfo = key.updateFromItemInfo(info2);
                    Workspace workspace = this.workspace;
                    if (updateFromItemInfo && packageName.equals(key.mPackageName)) {
                        // A separate key is stored, because the shared one is overwritten by the
                        // next item.
                        PackageKey key1 = new PackageKey(null);
                        key1.updateFromItemInfo(info2);
                        BadgeInfo info3 = new BadgeInfo();
                        info3.setNotificationCount(count);
                        workspace.mLauncher.getBadgeDataProvider().putBadgeInfo(key1, info3);
                    }
                    // This runs for every item after any put, so an item just updated adds its new
                    // count to the folder total.
                    info1.addBadgeInfo(workspace.mLauncher.getBadgeDataProvider().getBadgeInfoForItem(info2));
                }
                ((FolderIcon) view).setBadgeInfo(info1);
            }
        }
    }
}

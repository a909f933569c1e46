/*
 * Workspace item visitor that rebuilds the aggregate badge of each folder icon whose folder id is
 * in the given set. For each match it collects every item's badge from the launcher's badge data
 * provider into a new FolderBadgeInfo and sets it on the icon.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.badge.FolderBadgeInfo;

import java.util.HashSet;

final class FolderBadgeRefreshOperator implements Workspace.ItemOperator {
    final Workspace workspace;
    final HashSet folderIds;

    FolderBadgeRefreshOperator(Workspace workspace, HashSet folderIds) {
        this.workspace = workspace;
        this.folderIds = folderIds;
    }

    @Override
    public final void evaluate(View view, ItemInfo info) {
        if (info instanceof FolderInfo) {
            // Folders whose id is not in the set, and folder info paired with a view that is not a
            // FolderIcon, are left untouched.
            if (folderIds.contains(info.id) && view instanceof FolderIcon) {
                FolderBadgeInfo info1 = new FolderBadgeInfo();
                for (ShortcutInfo info2 : ((FolderInfo) info).contents) {
                    info1.addBadgeInfo(workspace.mLauncher.getBadgeDataProvider().getBadgeInfoForItem(info2));
                }
                ((FolderIcon) view).setBadgeInfo(info1);
            }
        }
    }
}

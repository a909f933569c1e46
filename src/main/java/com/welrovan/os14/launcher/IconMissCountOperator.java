/*
 * Workspace item visitor that stores a notification count for every app icon of one package and
 * reapplies that icon's badge. It adds the icon's container id to the folder-id set so containing
 * folders can be refreshed next.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.badge.BadgeInfo;
import com.welrovan.os14.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;

final class IconMissCountOperator implements Workspace.ItemOperator {
    final Workspace workspace;
    final PackageKey packageKey;
    final String packageName;
    final int count;
    final HashSet folderIds;

    IconMissCountOperator(int count, Workspace workspace, PackageKey key, String packageName, HashSet folderIds) {
        this.workspace = workspace;
        packageKey = key;
        this.packageName = packageName;
        this.count = count;
        this.folderIds = folderIds;
    }

    @Override
    public final void evaluate(View view, ItemInfo info) {
        if (info instanceof ShortcutInfo && view instanceof BubbleTextView) {
            PackageKey key = packageKey;
            if (key.updateFromItemInfo(info) && packageName.equals(key.mPackageName)) {
                // A new key is stored instead of the shared one, which the next visited item
                // overwrites.
                PackageKey key1 = new PackageKey(null);
                key1.updateFromItemInfo(info);
                BadgeInfo info1 = new BadgeInfo();
                info1.setNotificationCount(count);
                workspace.mLauncher.getBadgeDataProvider().putBadgeInfo(key1, info1);
                ((BubbleTextView) view).applyBadgeState(info, true);
                // The container id is added for every matched icon, whether or not that container
                // is a folder.
                folderIds.add(info.container);
            }
        }
    }
}

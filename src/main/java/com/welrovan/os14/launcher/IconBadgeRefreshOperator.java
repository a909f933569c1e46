/*
 * Workspace item visitor that refreshes the badge of each app icon whose package key is in the
 * updated set. It records each refreshed icon's container id in the folder-id set for a later
 * folder refresh.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;
import java.util.Set;

final class IconBadgeRefreshOperator implements Workspace.ItemOperator {
    final PackageKey packageKey;
    final Set updateBadges;
    final HashSet folderIds;

    IconBadgeRefreshOperator(PackageKey key, Set updateBadges, HashSet folderIds) {
        packageKey = key;
        this.updateBadges = updateBadges;
        this.folderIds = folderIds;
    }

    @Override
    public final void evaluate(View view, ItemInfo info) {
        if (info instanceof ShortcutInfo && view instanceof BubbleTextView) {
            PackageKey key = packageKey;
            // The shared key is rewritten from each item before the lookup, and the item is
            // skipped if that rewrite returns false.
            if (key.updateFromItemInfo(info) && updateBadges.contains(key)) {
                ((BubbleTextView) view).applyBadgeState(info, true);
                folderIds.add(info.container);
            }
        }
    }
}

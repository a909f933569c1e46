/*
 * Stores badges under package-and-user keys and finds an item's badge by building the same kind of
 * key from the item.
 */
package com.welrovan.os14.launcher.notificationbadge.badge;

import com.welrovan.os14.launcher.ItemInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** The badges known to the launcher, by package. */
public class BadgeDataProvider {
    private final HashMap<PackageKey, BadgeInfo> mBadges = new HashMap<>();

    public void putBadgeInfo(PackageKey key, BadgeInfo info) {
        mBadges.put(key, info);
    }

    public BadgeInfo getBadgeInfoForItem(ItemInfo info) {
        // A fresh key for each lookup: updateFromItemInfo fills in the package and user, and an
        // item naming no package gets null.
        PackageKey key = new PackageKey(null);
        return key.updateFromItemInfo(info) ? mBadges.get(key) : null;
    }

    public Set<PackageKey> getPackageKeys() {
        // A copy, so callers can change it without touching the stored badges.
        return new HashSet<>(mBadges.keySet());
    }
}

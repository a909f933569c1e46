package com.welrovan.os14.launcher.notificationbadge.badge;

import android.content.ComponentName;
import android.content.Intent;

import com.welrovan.os14.launcher.ItemInfo;
import com.welrovan.os14.launcher.compat.UserHandleCompat;

import java.util.Objects;

/** A package of one user: the key of a badge. */
public class PackageKey {
    /**
     * Fields are public and mutable. A key must not change after it is put into a HashMap, or
     * lookups miss it.
     */
    public String mPackageName;
    public UserHandleCompat mUser;

    public PackageKey(String packageName) {
        mPackageName = packageName;
    }

    /** Takes the package and user of the item's app; false when the item names no package. */
    public boolean updateFromItemInfo(ItemInfo info) {
        Intent intent = info.getIntent();
        if (intent == null) return false;
        ComponentName cn = intent.getComponent();
        // An explicit component wins; otherwise the intent's package is used.
        String pkg = cn != null ? cn.getPackageName() : intent.getPackage();
        if (pkg == null) return false;
        mPackageName = pkg;
        // mUser may be null; equals and hashCode treat null as a value.
        mUser = info.user;
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackageKey && Objects.equals(mPackageName, ((PackageKey) o).mPackageName)
                && Objects.equals(mUser, ((PackageKey) o).mUser);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals.
        return Objects.hash(mPackageName, mUser);
    }
}

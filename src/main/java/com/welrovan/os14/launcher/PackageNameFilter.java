/*
 * Model item filter that matches items whose component belongs to any package in the set, and adds
 * each matched component name to the output set as a side effect.
 */
package com.welrovan.os14.launcher;

import android.content.ComponentName;

import java.util.HashSet;

final class PackageNameFilter implements LauncherModel.ItemInfoFilter {
    final HashSet packageNames;
    final HashSet cns;

    PackageNameFilter(HashSet packageNames, HashSet cns) {
        this.packageNames = packageNames;
        this.cns = cns;
    }

    @Override
    public final boolean filterItem(FolderInfo info, ItemInfo info1, ComponentName name) {
        // The name must be non-null; the folder and item arguments are not read.
        String packageName = name.getPackageName();
        if (packageNames.contains(packageName)) {
            cns.add(name);
            return true;
        }
        return false;
    }
}

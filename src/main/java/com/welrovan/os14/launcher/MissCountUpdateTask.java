/*
 * Pushes a package's miss count to both the workspace and the apps-customize content; either view
 * may be null and is then skipped, while the other is still updated.
 */
package com.welrovan.os14.launcher;

final class MissCountUpdateTask implements Runnable {
    final Launcher launcher;
    final int missCount;
    final String packageName;

    MissCountUpdateTask(Launcher target, String packageName, int count) {
        launcher = target;
        this.packageName = packageName;
        missCount = count;
    }

    @Override
    public final void run() {
        if (launcher.mWorkspace != null) {
            launcher.mWorkspace.updatePackageMissCount(packageName, missCount);
        }
        if (launcher.mAppsCustomizeContent != null) {
            launcher.mAppsCustomizeContent.updatePackageMissCount(packageName, missCount);
        }
    }
}

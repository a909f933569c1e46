package com.welrovan.os14.launcher;

/**
 * Pushes a package's miss count to the workspace and the apps content.
 */
final class GestureFlagUpdateTask implements Runnable {
    final Launcher launcher;
    final int missCount;
    final String flag;

    GestureFlagUpdateTask(Launcher target, String data, int count) {
        launcher = target;
        flag = data;
        missCount = count;
    }

    @Override
    public final void run() {
        // Either view may be null; each is checked on its own, so one missing does not skip the
        // other.
        if (launcher.mWorkspace != null) {
            launcher.mWorkspace.updatePackageMissCount(flag, missCount);
        }
        if (launcher.mAppsCustomizeContent != null) {
            launcher.mAppsCustomizeContent.updatePackageMissCount(flag, missCount);
        }
    }
}

/*
 * Animator listener that removes the given folder from the apps-customize content only once the
 * animation ends, so the folder stays while it plays.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FolderRemoveListener extends AnimatorListenerAdapter {
    final FolderInfo info;
    final Launcher launcher;

    FolderRemoveListener(FolderInfo target, Launcher parentLauncher) {
        super();
        launcher = parentLauncher;
        info = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        launcher.mAppsCustomizeContent.removeFolder(info);
    }
}

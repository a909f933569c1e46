/*
 * At the end of the workspace-to-drawer animation, tells the workspace and then the apps host that
 * the transition ended, with animated true and the last flag false.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class TransitionEndListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final View fromView;
    final View toView;

    TransitionEndListener(Launcher parentLauncher, Workspace ws, AppsCustomizeTabHost atch) {
        super();
        launcher = parentLauncher;
        fromView = ws;
        toView = atch;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        launcher.dispatchOnLauncherTransitionEnd(fromView, true, false);
        launcher.dispatchOnLauncherTransitionEnd(toView, true, false);
    }
}

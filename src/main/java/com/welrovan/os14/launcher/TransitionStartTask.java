/*
 * Deferred start of the workspace-to-drawer state animation: if the launcher still holds the same
 * animation, it signals the transition start to both views, focuses the apps host and starts the
 * animation.
 */
package com.welrovan.os14.launcher;

import android.animation.AnimatorSet;
import android.view.View;

final class TransitionStartTask implements Runnable {
    final Launcher launcher;
    final AnimatorSet stateAnimation;
    final View fromView;
    final View toView;

    TransitionStartTask(Launcher parentLauncher, AnimatorSet anim, Workspace ws, AppsCustomizeTabHost atch) {
        launcher = parentLauncher;
        stateAnimation = anim;
        fromView = ws;
        toView = atch;
    }

    @Override
    public final void run() {
        if (launcher.mStateAnimation != stateAnimation) {
            // A new state has started, so cancel this one
            return;
        }
        // Start callbacks go out before start(), so both views are notified before the first
        // frame.
        launcher.dispatchOnLauncherTransitionStart(fromView, true, false);
        launcher.dispatchOnLauncherTransitionStart(toView, true, false);
        toView.requestFocus();
        stateAnimation.start();
    }
}

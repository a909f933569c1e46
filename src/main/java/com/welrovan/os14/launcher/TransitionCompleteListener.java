/*
 * Finishes hiding the app drawer: at animation end it hides the apps host, tells the apps host and
 * the workspace the transition is over, runs the optional callback, lets the launcher finish its
 * hide step, then refreshes the drawer's page scroll.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class TransitionCompleteListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final View fromView;
    final View toView;
    final Runnable onCompleteRunnable;

    TransitionCompleteListener(Launcher parentLauncher, AppsCustomizeTabHost appsHost, Workspace workspace, Runnable callback) {
        super();
        launcher = parentLauncher;
        fromView = appsHost;
        toView = workspace;
        onCompleteRunnable = callback;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // GONE, not INVISIBLE, so the hidden drawer takes no layout space.
        fromView.setVisibility(View.GONE);
        launcher.dispatchOnLauncherTransitionEnd(fromView, true, true);
        launcher.dispatchOnLauncherTransitionEnd(toView, true, true);
        if (onCompleteRunnable != null) {
            onCompleteRunnable.run();
        }
        Launcher.onHideAppsTransitionEnd(launcher);
        launcher.mAppsCustomizeContent.updateCurrentPageScroll();
    }
}

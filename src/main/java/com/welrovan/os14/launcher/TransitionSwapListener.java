/*
 * Shows the app drawer over the workspace during a transition and reports its end. At start the
 * drawer is reset to zero translation, made visible and raised above its siblings so it draws on
 * top; at end both views are notified with the stored animated flag, and the search bar is hidden
 * if present.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class TransitionSwapListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final View fromView;
    final AppsCustomizeTabHost toView;
    final boolean animated;

    TransitionSwapListener(Launcher parentLauncher, AppsCustomizeTabHost v, Workspace ws, boolean b) {
        super();
        launcher = parentLauncher;
        toView = v;
        fromView = ws;
        animated = b;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        toView.setTranslationX(0f);
        toView.setTranslationY(0f);
        toView.setVisibility(View.VISIBLE);
        toView.bringToFront();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        launcher.dispatchOnLauncherTransitionEnd(fromView, animated, false);
        launcher.dispatchOnLauncherTransitionEnd(toView, animated, false);
        if (launcher.mSearchDropTargetBar != null) {
            launcher.mSearchDropTargetBar.hideSearchBar();
        }
    }
}

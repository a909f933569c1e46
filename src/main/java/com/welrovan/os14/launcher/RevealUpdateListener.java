/*
 * Forwards each frame of the reveal animation to the launcher as transition progress, using the
 * same value for both the workspace and the apps host.
 */
package com.welrovan.os14.launcher;

import android.animation.ValueAnimator;
import android.view.View;

final class RevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final Launcher launcher;
    final View fromView;
    final AppsCustomizeTabHost toView;

    RevealUpdateListener(Launcher target, Workspace ws, AppsCustomizeTabHost v) {
        launcher = target;
        fromView = ws;
        toView = v;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if(animation == null) {
            throw new RuntimeException("animation is null");
        }
        // The animator must produce Float values; any other type fails this cast with a
        // ClassCastException.
        float value = (Float) animation.getAnimatedValue();
        Launcher.updateTransitionProgress(launcher, fromView, value);
        Launcher.updateTransitionProgress(launcher, toView, value);
    }
}

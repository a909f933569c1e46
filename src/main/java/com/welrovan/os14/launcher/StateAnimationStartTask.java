/*
 * Starts the launcher's state animation later, but only if it is still the one captured at
 * construction.
 */
package com.welrovan.os14.launcher;

import android.animation.AnimatorSet;

final class StateAnimationStartTask implements Runnable {
    final Launcher launcher;
    final AnimatorSet stateAnimation;

    StateAnimationStartTask(Launcher target, AnimatorSet anim){
        launcher = target;
        stateAnimation = anim;
    }

    @Override
    public final void run() {
        // A newer animation has replaced this one, so this start is dropped; if both are null,
        // nothing starts.
        if (launcher.mStateAnimation!= stateAnimation) return;
        if (launcher.mStateAnimation != null) {
            launcher.mStateAnimation.start();
        }
    }
}

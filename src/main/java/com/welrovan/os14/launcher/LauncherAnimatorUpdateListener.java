package com.welrovan.os14.launcher;

import android.animation.ValueAnimator;

/** Gives an animation's progress (0 to 1) as the weights of the old and the new value. */
abstract class LauncherAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator of float values. The weights always sum to 1, so progress
        // 0.25 gives old 0.75 and new 0.25.
        float newWeight = (Float) animation.getAnimatedValue();
        onAnimationUpdate(1f - newWeight, newWeight);
    }

    abstract void onAnimationUpdate(float oldWeight, float newWeight);
}

/*
 * Animation update callback that moves one cell layout's background alpha from a fixed start value
 * toward a fixed target, using the two weights the animator passes in.
 */
package com.welrovan.os14.launcher;

final class CurrentPageBackgroundAlphaListener extends LauncherAnimatorUpdateListener {
    final CellLayout cl;
    final float currentAlpha;
    final float targetAlpha;

    CurrentPageBackgroundAlphaListener(CellLayout layout, float alpha, float newBackgroundAlpha) {
        cl = layout;
        currentAlpha = alpha;
        targetAlpha = newBackgroundAlpha;
    }

    @Override
    public final void onAnimationUpdate(float oldWeight, float newWeight) {
        float oldAlpha = oldWeight * currentAlpha;
        // E.g. start 0, target 1 and weights 0.5 and 0.5 give 0.5.
        float alpha = newWeight * targetAlpha + oldAlpha;
        cl.setBackgroundAlpha(alpha);
    }
}

/*
 * Animator listener that shows the hotseat when a transition starts and hides it again at the end,
 * but only when the target state is overview.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HotseatVisibilityListener extends AnimatorListenerAdapter {
    final boolean stateIsOverview;
    final View hotseat;

    HotseatVisibilityListener(boolean z, Hotseat hotseat) {
        stateIsOverview = z;
        this.hotseat = hotseat;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (stateIsOverview) {
            // INVISIBLE rather than GONE, so the hotseat keeps its layout space.
            hotseat.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The hotseat is shown at start whatever the target state, so it stays visible while the
        // animation runs.
        hotseat.setVisibility(View.VISIBLE);
    }
}

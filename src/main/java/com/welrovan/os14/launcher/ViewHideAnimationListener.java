/*
 * Animation listener that sets its view to INVISIBLE when the animation ends, so the view stops
 * drawing but keeps its layout space; start and repeat do nothing.
 */
package com.welrovan.os14.launcher;

import android.view.View;
import android.view.animation.Animation;

final class ViewHideAnimationListener implements Animation.AnimationListener {
    final View view;

    ViewHideAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        //do nothing
    }

    //动画结束后设置为不可见
    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }

    //do nothing
    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

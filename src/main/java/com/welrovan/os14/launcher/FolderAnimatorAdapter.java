/*
 * Animator listener whose start and end overrides only call the base adapter, so attaching it
 * leaves an animation's behaviour unchanged.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

//客户端只需要实现关心的onAnimationEnd和onAnimationStart
final class FolderAnimatorAdapter extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationStart(Animator startedAnimator) {
        super.onAnimationStart(startedAnimator);
    }

    @Override
    public final void onAnimationEnd(Animator finishedAnimator) {
        super.onAnimationEnd(finishedAnimator);
    }
}

package com.welrovan.theme.store;

/** The listener of a tab that has nothing to do when chosen. */
public class NoOpRippleListener implements RippleView.OnRippleCompleteListener {
    /**
     * Choosing the tab does nothing, though the click still ripples.
     */
    @Override
    public void onComplete(RippleView rippleView) {
    }
}

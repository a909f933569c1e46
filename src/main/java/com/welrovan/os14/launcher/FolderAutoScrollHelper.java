/*
 * Auto-scroll helper that scrolls a wrapped ScrollView vertically while a touch stays near its
 * edges. The constructor tunes it to start at once, and scrolling is passed straight to the view.
 */
package com.welrovan.os14.launcher;

import android.widget.ScrollView;

import androidx.core.widget.AutoScrollHelper;

public final class FolderAutoScrollHelper extends AutoScrollHelper {

    private final ScrollView mTarget;

    public FolderAutoScrollHelper(ScrollView target) {
        super(target);

        mTarget = target;

        // Zero activation delay and zero ramp times start scrolling at full speed as soon as a
        // touch enters an edge, capped at 1500 pixels per second on each axis.
        setActivationDelay(0);
        setEdgeType(AutoScrollHelper.EDGE_TYPE_INSIDE_EXTEND);
        setExclusive(true);
        setMaximumVelocity(1500f, 1500f);
        setRampDownDuration(0);
        setRampUpDuration(0);
    }

    @Override
    public final boolean canTargetScrollHorizontally(int direction) {
        // Horizontal scrolling is never offered.
        return false;
    }

    @Override
    public final boolean canTargetScrollVertically(int direction) {
        return mTarget.canScrollVertically(direction);
    }

    @Override
    public final void scrollTargetBy(int deltaX, int deltaY) {
        mTarget.scrollBy(deltaX, deltaY);
    }
}

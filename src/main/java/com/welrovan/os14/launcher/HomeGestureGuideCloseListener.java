/*
 * Close handler for the home-page gesture guide: it detaches the guide view from the launcher's
 * root view, then runs the optional callback when one was supplied.
 */
package com.welrovan.os14.launcher;

import com.welrovan.os14.launcher.guide.HomePageGestureGuide;

final class HomeGestureGuideCloseListener implements HomePageGestureGuide.OnCloseListener {
    final Launcher launcher;
    final HomePageGestureGuide guide;
    final Runnable runnable;

    HomeGestureGuideCloseListener(Launcher parentLauncher, HomePageGestureGuide target, Runnable callback) {
        launcher = parentLauncher;
        guide = target;
        runnable = callback;
    }

    @Override
    public final void onClose() {
        launcher.mLauncherView.removeView(guide);
        if (runnable != null) {
            runnable.run();
        }
    }
}

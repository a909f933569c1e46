/*
 * Starts the loading ripple when run: the background is initialised first, and only then is its
 * wave animation shown.
 */
package com.welrovan.os14.launcher;

final class ShowLoadingRippleTask implements Runnable {
    final LauncherLoadingRippleBackground launcherLoadingRippleBackground;

    ShowLoadingRippleTask(LauncherLoadingRippleBackground target) {
        launcherLoadingRippleBackground = target;
    }

    @Override
    public final void run() {
        launcherLoadingRippleBackground.init();
        launcherLoadingRippleBackground.showWaveAnimation();
    }
}

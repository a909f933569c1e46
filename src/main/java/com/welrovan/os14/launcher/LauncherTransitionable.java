/*
 * Declares launcher transition callbacks: prepare, start and end receive the Launcher, whether the
 * change is animated and whether it goes to the workspace, while step receives one float.
 */
package com.welrovan.os14.launcher;

interface LauncherTransitionable {
    void onLauncherTransitionStart(Launcher l, boolean animated,
                                   boolean toWorkSpace);

    void onLauncherTransitionStep(float t);

    void onLauncherTransitionEnd(Launcher l, boolean animated,
                                 boolean toWorkSpace);

    void onLauncherTransitionPrepare(Launcher l, boolean animated,
                                     boolean toWorkSpace);
}

/*
 * Finishes dismissing a cling: it cleans up the view, records the dismissal flag on a background
 * thread, then runs the optional callback.
 */
package com.welrovan.os14.launcher;

final class ClingDismissTask implements Runnable {
    final Launcher launcher;
    final String flag;
    final Runnable postAnimationCallback;
    final Cling cling;

    ClingDismissTask(Launcher parent, Cling target, String cancelFlag, Runnable runnable) {
        launcher = parent;
        cling = target;
        flag = cancelFlag;
        postAnimationCallback = runnable;
    }

    @Override
    public final void run() {
        cling.cleanup();
        // The callback below runs at once and does not wait for this preference write.
        new DismissClingThread(this).start();
        Runnable runnable = postAnimationCallback;
        if (runnable != null) {
            runnable.run();
        }
    }
}

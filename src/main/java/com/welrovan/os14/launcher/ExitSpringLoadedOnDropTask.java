/*
 * Deferred task run after a drop that asks the launcher to leave spring-loaded drag mode through
 * its delayed exit call.
 */
package com.welrovan.os14.launcher;

final class ExitSpringLoadedOnDropTask implements Runnable {
    final Workspace workspace;

    ExitSpringLoadedOnDropTask(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        workspace.mLauncher.exitSpringLoadedDragModeDelayed(true, false);
    }
}

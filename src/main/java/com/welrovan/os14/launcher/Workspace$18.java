package com.welrovan.os14.launcher;

/**
 * Leaves spring-loaded drag mode through the launcher's delayed exit.
 */
final class Workspace$18 implements Runnable {
    final Workspace workspace;

    Workspace$18(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        workspace.mLauncher.exitSpringLoadedDragModeDelayed(true, false);
    }
}

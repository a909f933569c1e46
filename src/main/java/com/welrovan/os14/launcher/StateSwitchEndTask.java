package com.welrovan.os14.launcher;

/**
 * Posted runnable that only forwards to Workspace.access$802 on the held workspace.
 */
final class StateSwitchEndTask implements Runnable {
    final Workspace workspace;

    StateSwitchEndTask(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        Workspace.access$802(workspace);
    }
}

package com.welrovan.os14.launcher;

/**
 * Posted runnable that only forwards to Workspace.endStateSwitch on the held workspace.
 */
final class StateSwitchEndTask implements Runnable {
    final Workspace workspace;

    StateSwitchEndTask(Workspace workspace) {
        this.workspace = workspace;
    }

    /**
     * The workspace is held strongly until this posted task runs or is removed.
     */
    @Override
    public final void run() {
        Workspace.endStateSwitch(workspace);
    }
}

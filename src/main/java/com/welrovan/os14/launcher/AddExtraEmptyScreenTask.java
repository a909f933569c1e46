/*
 * Deferred task that adds one extra empty workspace screen, but only while a drag is still going
 * on and the workspace is not in overview.
 */
package com.welrovan.os14.launcher;

final class AddExtraEmptyScreenTask implements Runnable {
    final Workspace workspace;

    AddExtraEmptyScreenTask(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        Workspace workspace = this.workspace;
        if (workspace.mIsDragOccurring && workspace.mState != Workspace.State.OVERVIEW) {
            workspace.addExtraEmptyScreenOnDrag();
        }
    }
}

/*
 * Animation update callback for a page outside the current view that blends its background alpha
 * between the workspace's old and new arrays at this index.
 */
package com.welrovan.os14.launcher;

final class OffScreenPageBackgroundAlphaListener extends LauncherAnimatorUpdateListener {
    final Workspace workspace;
    final int index;
    final CellLayout cl;

    OffScreenPageBackgroundAlphaListener(Workspace workspace, int i, CellLayout layout) {
        this.workspace = workspace;
        index = i;
        cl = layout;
    }

    @Override
    public final void onAnimationUpdate(float oldWeight, float newWeight) {
        Workspace workspace = this.workspace;
        int oldLength = workspace.mOldBackgroundAlphas.length;
        int position = index;
        // Either array shorter than the index skips the update, e.g. index 5 against four entries.
        if (position < oldLength && position < workspace.mNewBackgroundAlphas.length) {
            float oldAlpha = oldWeight * workspace.mOldBackgroundAlphas[position];
            // E.g. weights 0.5 and 0.5 with old 0 and new 0.4 give 0.2.
            float alpha = newWeight * workspace.mNewBackgroundAlphas[position] + oldAlpha;
            cl.setBackgroundAlpha(alpha);
        }
    }
}

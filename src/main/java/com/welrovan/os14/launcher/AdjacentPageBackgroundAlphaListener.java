/*
 * Animation update callback that blends one page's background alpha between the workspace's old
 * and new alpha arrays at this page's index.
 */
package com.welrovan.os14.launcher;

final class AdjacentPageBackgroundAlphaListener extends LauncherAnimatorUpdateListener {
    final Workspace workspace;
    final int index;
    final CellLayout cl;

    AdjacentPageBackgroundAlphaListener(Workspace workspace, int i, CellLayout layout) {
        this.workspace = workspace;
        index = i;
        cl = layout;
    }

    @Override
    public final void onAnimationUpdate(float oldWeight, float newWeight) {
        Workspace workspace = this.workspace;
        int oldLength = workspace.mOldBackgroundAlphas.length;
        int position = index;
        // The update is skipped when either array is too short for the index, e.g. index 3 with
        // only 3 stored alphas.
        if (position < oldLength && position < workspace.mNewBackgroundAlphas.length) {
            float oldAlpha = oldWeight * workspace.mOldBackgroundAlphas[position];
            // Weighted blend, e.g. weights 0.25 and 0.75 with old 0.2 and new 0.6 give 0.05 + 0.45
            // = 0.5.
            float alpha = newWeight * workspace.mNewBackgroundAlphas[position] + oldAlpha;
            cl.setBackgroundAlpha(alpha);
        }
    }
}

/*
 * End-of-transition listener for workspace state changes. It clears the static edit-mode start
 * flag and lets the workspace finish its transition. If the edit-mode view exists, it reloads that
 * view's apps and the overview panel's section key. In normal or overview state it then redraws
 * every app icon on each page.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class StateChangeEndListener extends AnimatorListenerAdapter {
    final Workspace workspace;

    StateChangeEndListener(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Workspace.isStartAnimationToEditMode = false;
        Workspace workspace = this.workspace;
        workspace.onTransitionEnd();
        Launcher mLauncher = workspace.mLauncher;
        if (mLauncher != null) {
            EditModePagedView mEditModePagedView = mLauncher.mEditModePagedView;
            if (mEditModePagedView != null) {
                // Errors in the edit-mode refresh are ignored, so the icon redraw below still
                // runs.
                try {
                    mEditModePagedView.setApps(mLauncher.mDrawerShowApps);
                    workspace.mLauncher.mOverviewEditPanel.updateSectionKey();
                } catch (Exception e) {}
            }
        }
        Workspace.State mState = workspace.mState;
        // Only BubbleTextView children of each page's shortcuts-and-widgets container are
        // invalidated; other views are left alone.
        if (mState == Workspace.State.NORMAL || mState == Workspace.State.OVERVIEW) {
            for (int i = 0; i < workspace.getChildCount(); i++) {
                View childAt = workspace.getChildAt(i);
                if (childAt instanceof CellLayout) {
                    ViewGroup shortcutsAndWidgets = ((CellLayout) childAt).getShortcutsAndWidgets();
                    for (int i1 = 0; i1 < shortcutsAndWidgets.getChildCount(); i1++) {
                        View childAt1 = shortcutsAndWidgets.getChildAt(i1);
                        if (childAt1 instanceof BubbleTextView) {
                            childAt1.invalidate();
                        }
                    }
                }
            }
        }
    }
}

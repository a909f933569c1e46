/*
 * Task that makes a view visible and then runs a follow-up action. Either one may be null and is
 * then skipped, and the view is always shown before the action runs.
 */
package com.welrovan.os14.launcher;

import android.view.View;

final class ShowViewAndRunTask implements Runnable {
    final View view;
    final Runnable runnable;

    ShowViewAndRunTask(View view, Runnable runnable) {
        this.view = view;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        View view = this.view;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        Runnable runnable = this.runnable;
        if (runnable != null) {
            runnable.run();
        }
    }
}

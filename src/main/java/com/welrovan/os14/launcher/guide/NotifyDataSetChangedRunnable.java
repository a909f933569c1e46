/*
 * Runnable that refreshes every row of the adapter held by the target's fragment, and does nothing
 * while that adapter is still null.
 */
package com.welrovan.os14.launcher.guide;

public final class NotifyDataSetChangedRunnable implements Runnable {
    public final IconShapePreviewTarget target;

    public NotifyDataSetChangedRunnable(IconShapePreviewTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.target.fragment.adapter != null) {
            this.target.fragment.adapter.notifyDataSetChanged();
        }
    }
}

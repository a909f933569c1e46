/*
 * Deferred removal: when run, it detaches the stored view from the parent group given at
 * construction.
 */
package com.welrovan.os14.launcher;

import android.view.View;
import android.view.ViewGroup;

final class RemoveViewTask implements Runnable {
    final View cling;
    final ViewGroup parent;

    RemoveViewTask(ViewGroup target, View clingView){
        parent = target;
        cling = clingView;
    }

    @Override
    public final void run() {
        parent.removeView(cling);
    }
}

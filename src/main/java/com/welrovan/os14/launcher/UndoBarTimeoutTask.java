/*
 * Task that dismisses the given popup window, such as the undo bar, when it runs.
 */
package com.welrovan.os14.launcher;

import android.widget.PopupWindow;

final class UndoBarTimeoutTask implements Runnable {
    final PopupWindow window;

    UndoBarTimeoutTask(PopupWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        window.dismiss();
    }
}

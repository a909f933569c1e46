package com.welrovan.os14.launcher;

import android.widget.PopupWindow;

/**
 * Posted runnable that closes the popup.
 */
final class Workspace$25$6 implements Runnable {
    final PopupWindow window;

    Workspace$25$6(PopupWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        window.dismiss();
    }
}

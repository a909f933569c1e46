/*
 * Keep-button handler for the undo bar that clears the shared remove flag, shows the hidden anchor
 * view again and dismisses the popup.
 */
package com.welrovan.os14.launcher;

import android.view.View;
import android.widget.PopupWindow;

final class UndoKeepClickListener implements View.OnClickListener {
    final boolean[] ensureRemove;
    final View anchorView;
    final PopupWindow window;

    UndoKeepClickListener(boolean[] zs, View view, PopupWindow window) {
        ensureRemove = zs;
        anchorView = view;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        // Cleared before dismiss, so a dismiss listener reading the same array sees false.
        ensureRemove[0] = false;
        anchorView.setVisibility(View.VISIBLE);
        window.dismiss();
    }
}

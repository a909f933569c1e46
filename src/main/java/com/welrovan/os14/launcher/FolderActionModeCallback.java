/*
 * Action mode callback that refuses to create any action mode, so no selection toolbar appears;
 * the other callbacks do nothing.
 */
package com.welrovan.os14.launcher;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class FolderActionModeCallback implements ActionMode.Callback {
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Prevent cut/copy/paste popup
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // There are no action items to handle, so every click is reported as unhandled.
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }
}

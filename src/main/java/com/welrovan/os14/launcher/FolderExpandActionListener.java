/*
 * Quick-action callback that expands the outer actions object's folder icon: ACTION_EXPAND_FOLDER
 * calls expandFolder(0), ACTION_EXPAND_FOLDER_FULL calls expandFolder(1), and any other action id
 * is ignored.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.widget.QuickAction;

final class FolderExpandActionListener implements QuickAction.onActionListener {
    final WorkspaceItemActions outer;

    FolderExpandActionListener(WorkspaceItemActions o) {
        outer = o;
    }

    @Override
    public final void onActionClick(int i, View view1, Object o) {
        FolderIcon icon;
        int i1;
        if (i != WorkspaceItemActions.ACTION_EXPAND_FOLDER) {
            if (i != WorkspaceItemActions.ACTION_EXPAND_FOLDER_FULL) {
                return;
            }
            // The cast is unchecked, so the outer view must be a FolderIcon whenever either expand
            // action fires.
            icon = (FolderIcon) outer.view;
            i1 = 1;
        } else {
            icon = (FolderIcon) outer.view;
            i1 = 0;
        }
        icon.expandFolder(i1);
    }
}

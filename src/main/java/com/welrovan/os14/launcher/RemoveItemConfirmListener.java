/*
 * Confirm-button handler for the remove-item dialog that removes the anchor view and then its
 * item. It takes the view out of its parent cell layout and drops its time-tick observer and
 * drop-target registration. If the view was in the hotseat it shrinks and re-saves the dock, then
 * asks LauncherUtils to remove the item and closes the dialog.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.View;

import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.widget.HotseatCellLayout;

final class RemoveItemConfirmListener implements View.OnClickListener {
    final WorkspaceItemActions outer;
    final View anchorView;
    final DropTarget.DragObject dragObject;
    final MaterialDialog dialog;

    @Override
    public final void onClick(View view) {
        Workspace workspace = outer.workspace;
        View view1 = anchorView;
        CellLayout parentCellLayoutForView = workspace.getParentCellLayoutForView(view1);
        Workspace workspace1 = outer.workspace;
        // A view with no parent cell layout skips the layout cleanup, but the item is still
        // removed.
        if (parentCellLayoutForView != null) {
            parentCellLayoutForView.removeView(view1);
            workspace1.removeTimeTickObserver(view1, workspace1.getIdForScreen(parentCellLayoutForView));
        }
        if (view1 instanceof DropTarget) {
            workspace1.mDragController.removeDropTarget((DropTarget) view1);
        }
        if (parentCellLayoutForView instanceof HotseatCellLayout) {
            // mReduceInfo is false during the dock shrink, count save and location update, then
            // set back to true.
            workspace1.mReduceInfo = false;
            workspace1.removeCellToHotseat();
            long mHotseatScreenId = workspace1.mLauncher.getHotseat().getCurLayout().mHotseatScreenId;
            Context context = workspace1.getContext();
            boolean mIsLandscape = workspace1.mIsLandscape;
            CellLayout layout = workspace1.mHotseatCellLayout;
            // The saved dock count is the row count in landscape and the column count otherwise,
            // e.g. a 5x1 dock stores 5 in portrait.
            SettingData.setDockIconNum(context, mIsLandscape ? layout.mCountY : layout.mCountX, mHotseatScreenId);
            workspace1.updateDockLocationsInDatabase((HotseatCellLayout) parentCellLayoutForView);
            workspace1.mReduceInfo = true;
        }
        // The model removal comes after all view cleanup, and the dialog closes last.
        LauncherUtils.removeItem(workspace1.mLauncher, dragObject, outer.info);
        dialog.dismiss();
    }

    RemoveItemConfirmListener(WorkspaceItemActions actions, View anchorView, DropTarget.DragObject dragObject, MaterialDialog dialog) {
        outer = actions;
        this.anchorView = anchorView;
        this.dragObject = dragObject;
        this.dialog = dialog;
    }
}

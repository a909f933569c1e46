/*
 * Dismiss handler for the undo bar that finishes an item's removal unless keep cleared the shared
 * flag. It first unpins the item's deep shortcut if it has one, then blocks deletion of a private
 * folder that still holds apps, showing a warning. Otherwise it detaches the anchor view, updates
 * the dock if needed and records a removed app component. It also pulls a shortcut out of its
 * source folder before removing the item through LauncherUtils. A blocked deletion makes the
 * hidden anchor view visible again.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.MutableInt;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.welrovan.os14.launcher.otherappscreateshortcut.DeepShortcutManager;
import com.welrovan.os14.launcher.otherappscreateshortcut.ShortcutKey;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.widget.HotseatCellLayout;

import java.util.ArrayList;
import java.util.HashMap;

final class UndoBarDismissListener implements PopupWindow.OnDismissListener {
    final WorkspaceItemActions outer;
    /**
     * One-element flag shared with the keep button, whose handler sets it to false so this one
     * then does nothing.
     */
    final boolean[] ensureRemove;
    /**
     * Used only for its context in the unpin step.
     */
    final View view;
    /**
     * View taken out of its cell layout, or made visible again when deletion is blocked.
     */
    final View anchorView;
    final DropTarget.DragObject dragObject;

    @Override
    public final void onDismiss() {
        // False once the user tapped keep before the bar closed.
        if (ensureRemove[0]) {
            ItemInfo info1 = outer.info;
            boolean isShortcut = info1 instanceof ShortcutInfo;
            int removed = 1;
            ItemInfo info2 = outer.info;
            // The labeled block lets the count check leave the unpin step without returning from
            // the method.
            unpin: {
                // Only shortcut items whose intent text contains the deep-shortcut action are
                // considered for unpinning.
                if (isShortcut && info1.getIntent() != null
                        && info2.getIntent().toString().contains("com.welrovan.os14.launcher.DEEP_SHORTCUT")) {
                    HashMap map = new HashMap<>();
                    Intent intent = info2.getIntent();
                    UserHandle user = info2.user.getUser();
                    String stringExtra = intent.getStringExtra("shortcut_id");
                    // The key built from the intent's package, the item's user and its shortcut_id
                    // extra identifies the pinned shortcut.
                    ShortcutKey key = new ShortcutKey(intent.getPackage(), user, stringExtra);
                    MutableInt mi = (MutableInt) map.get(key);
                    if (mi != null) {
                        int i1 = mi.value - 1;
                        mi.value = i1;
                        if (i1 != 0) {
                            break unpin;
                        }
                    }
                    View view1 = view;
                    // Unpin is skipped while the key is still among InstallShortcutReceiver's
                    // pending shortcuts.
                    if (!InstallShortcutReceiver.getPendingShortcuts(view1.getContext()).contains(key)) {
                        DeepShortcutManager.getInstance(view1.getContext()).unpinShortcut(key);
                    }
                }
            }
            boolean isFolder = info2 instanceof FolderInfo;
            Workspace workspace = outer.workspace;
            int blocked;
            // A folder of item type -4 is checked against the stored private-folder app list
            // before it can be deleted.
            if (isFolder && info2.itemType == -4) {
                String privateFolderAppsJson = SettingData.getPrivateFolderAppsJson(workspace.mLauncher);
                int empty;
                // Null or zero-length JSON, a parse exception, or a null or empty list all set
                // empty to 1, which lets deletion go ahead.
                if (!TextUtils.isEmpty(privateFolderAppsJson)) {
                    try {
                        ArrayList list = (ArrayList) new Gson()
                                .fromJson(privateFolderAppsJson, new PrivateFolderAppListTypeToken().getType());
                        if (list != null && list.size() > 0) {
                            empty = 0;
                        } else {
                            empty = 1;
                        }
                    } catch (Exception e) {
                        empty = 1;
                    }
                } else {
                    empty = 1;
                }
                // Apps still in the private folder: show an OK-only warning and block the
                // deletion.
                if (empty == 0) {
                    Launcher mLauncher = workspace.mLauncher;
                    MaterialDialog dialog = new MaterialDialog(mLauncher);
                    dialog.setTitle(R.string.warning);
                    dialog.setMessage(R.string.delete_private_folder_warning);
                    dialog.setPositiveButton(R.string.ok, null);
                    dialog.show();
                    blocked = 1;
                } else {
                    blocked = 0;
                }
            } else {
                blocked = 0;
            }
            View view1 = anchorView;
            // A blocked deletion skips all removal and only re-shows the view below.
            if (blocked != 0) {
                removed = 0;
            } else {
                CellLayout parentCellLayoutForView = workspace.getParentCellLayoutForView(view1);
                if (parentCellLayoutForView != null) {
                    parentCellLayoutForView.removeView(view1);
                    workspace.removeTimeTickObserver(view1, workspace.getIdForScreen(parentCellLayoutForView));
                }
                if (view1 instanceof DropTarget) {
                    workspace.mDragController.removeDropTarget((DropTarget) view1);
                }
                if (parentCellLayoutForView instanceof HotseatCellLayout) {
                    // mReduceInfo is false while the hotseat cell is removed and the dock count
                    // and locations are saved, then true again.
                    workspace.mReduceInfo = false;
                    workspace.removeCellToHotseat();
                    long mHotseatScreenId = workspace.mLauncher.getHotseat().getCurLayout().mHotseatScreenId;
                    // The dock count is the row count in landscape and the column count otherwise.
                    SettingData.setDockIconNum(workspace.getContext(),
                            workspace.mIsLandscape ? workspace.mHotseatCellLayout.mCountY
                            : workspace.mHotseatCellLayout.mCountX, mHotseatScreenId);
                    workspace.updateDockLocationsInDatabase((HotseatCellLayout) parentCellLayoutForView);
                    workspace.mReduceInfo = true;
                }
                // Appends the component's short string and ';' to the stored list, e.g. "{p/.A};"
                // plus p/.B gives "{p/.A};{p/.B};".
                if (Utilities.IS_OS14_LAUNCHER && info2 instanceof ShortcutInfo) {
                    String s = new StringBuffer(SettingData.getOS14RemoveAppsComponentName(workspace.getContext()))
                            .append(((ShortcutInfo) info2).componentName.toShortString()).append(";").toString();
                    SettingData.setOS14RemoveAppsComponentName(workspace.getContext(), s);
                }
                DropTarget.DragObject object = dragObject;
                // A shortcut dragged out of a folder is also removed from the folder's contents,
                // reported to the folder and deleted from the database before the general removal.
                if (isShortcut) {
                    DragSource dragSource = object.dragSource;
                    if (dragSource instanceof Folder) {
                        Folder folder = (Folder) dragSource;
                        ArrayList<ShortcutInfo> contents = folder.mInfo.contents;
                        ShortcutInfo info3 = (ShortcutInfo) info2;
                        contents.remove(info3);
                        folder.onRemove(info3, false);
                        LauncherModel.deleteItemFromDatabase(workspace.getContext(), info3);
                    }
                }
                LauncherUtils.removeItem(workspace.mLauncher, object, info2);
            }
            // removed stays 1 on the deletion path, so only a blocked private folder brings the
            // view back.
            if (removed == 0) {
                view1.setVisibility(View.VISIBLE);
            }
        }
    }

    UndoBarDismissListener(WorkspaceItemActions actions, boolean[] ensureRemove, View view, View anchorView, DropTarget.DragObject dragObject) {
        outer = actions;
        this.ensureRemove = ensureRemove;
        this.view = view;
        this.anchorView = anchorView;
        this.dragObject = dragObject;
    }
}

package com.welrovan.os14.launcher;

/** Item helpers shared by the removal paths. */
public class LauncherUtils {
    /** Deletes a removed item's rows (a folder's apps with it, its drawer icon too) and frees a system widget's id. */
    public static void removeItem(Launcher launcher, DropTarget.DragObject d, ItemInfo info) {
        if (info instanceof FolderInfo) {
            // A folder's apps are deleted row by row, along with the folder's own row below.
            for (ShortcutInfo item : ((FolderInfo) info).contents) LauncherModel.deleteItemFromDatabase(launcher, item);
            launcher.removeFolderFromDrawer((FolderInfo) info);
        }
        if (info.itemType == ItemInfo.ITEM_TYPE_APPWIDGET) {
            // Only system widgets (type 4) hold a host id to free. The cast assumes such items are
            // LauncherAppWidgetInfo.
            launcher.getAppWidgetHost().deleteAppWidgetId(((LauncherAppWidgetInfo) info).appWidgetId);
        }
        // Runs on the job thread, so the row may still exist right after this returns.
        LauncherModel.deleteItemFromDatabase(launcher, info);
    }
}

/*
 * Model item filter that matches items whose component is in the removed set and sorts them for
 * removal. Items inside a folder are grouped per folder into shortcut lists, and top-level items
 * have their views looked up and added to a list.
 */
package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

final class RemovedComponentsFilter implements LauncherModel.ItemInfoFilter {
    final HashSet componentNames;
    final HashMap folderAppsToRemove;
    final ArrayList childrenToRemove;
    final HashMap children;

    RemovedComponentsFilter(HashSet componentNames, HashMap folderAppsToRemove, ArrayList childrenToRemove, HashMap children) {
        this.componentNames = componentNames;
        this.folderAppsToRemove = folderAppsToRemove;
        this.childrenToRemove = childrenToRemove;
        this.children = children;
    }

    @Override
    public final boolean filterItem(FolderInfo info, ItemInfo info1, ComponentName name) {
        // instanceof is false for null, so a null folder argument marks a top-level item.
        boolean inFolder = info instanceof FolderInfo;
        HashSet set = componentNames;
        if (inFolder) {
            if (set.contains(name)) {
                HashMap map = folderAppsToRemove;
                ArrayList list;
                // The folder's list is created on its first match, and later matches for the same
                // folder append to it.
                if (map.containsKey(info)) {
                    list = (ArrayList) map.get(info);
                } else {
                    list = new ArrayList<>();
                    map.put(info, list);
                }
                list.add((ShortcutInfo) info1);
                return true;
            }
        } else if (set.contains(name)) {
            // An item with no entry in the view map adds null to the list.
            View view = (View) children.get(info1);
            childrenToRemove.add(view);
            return true;
        }
        return false;
    }
}

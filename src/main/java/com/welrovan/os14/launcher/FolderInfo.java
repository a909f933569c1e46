package com.welrovan.os14.launcher;

import java.util.ArrayList;

/** A folder on the home screen: its name, and the app icons whose container is its id. */
public class FolderInfo extends ItemInfo {
    /**
     * The list itself is final; items are added to and removed from it.
     */
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();

    FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }
}

package com.welrovan.os14.launcher;

import android.content.ContentValues;
import android.content.Intent;

import com.welrovan.os14.launcher.compat.UserHandleCompat;

/** An item of the home screen: where it sits (container, screen, cell) and what it is. */
public class ItemInfo {
    /**
     * Containers of items placed straight on a page or in the dock; an item in a folder has the
     * folder's id instead.
     */
    public static final long CONTAINER_DESKTOP = -100;
    public static final long CONTAINER_HOTSEAT = -101;
    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_SHORTCUT = 1;
    public static final int ITEM_TYPE_FOLDER = 2;
    public static final int ITEM_TYPE_APPWIDGET = 4;
    /** A launcher custom widget ({@link LauncherAppWidgetInfo}). */
    public static final int ITEM_TYPE_CUSTOM_APPWIDGET = 5;

    /**
     * -1 until the item is given an id.
     */
    public long id = -1;
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    public int itemType;
    public CharSequence title;
    public UserHandleCompat user = UserHandleCompat.myUserHandle();

    public Intent getIntent() {
        return null;
    }

    /** The columns of this item's row in the favorites table. */
    void onAddToDatabase(ContentValues values) {
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screenId);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        // screenId is written as the "screen" column; id and the minimum spans are not written.
        values.put("title", title == null ? null : title.toString());
        Intent intent = getIntent();
        // Stored as a URI string, or null for items without an intent, such as folders.
        values.put("intent", intent == null ? null : intent.toUri(0));
    }
}

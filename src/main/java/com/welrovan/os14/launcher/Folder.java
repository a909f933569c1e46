package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** An open folder. */
public class Folder extends LinearLayout implements DragSource {
    FolderInfo mInfo;
    private final ArrayList<View> mItemsInReadingOrder = new ArrayList<>();

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ArrayList<View> getItemsInReadingOrder() {
        return mItemsInReadingOrder;
    }

    void onRemove(ShortcutInfo item, boolean animate) {
    }

    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean success) {
    }
}

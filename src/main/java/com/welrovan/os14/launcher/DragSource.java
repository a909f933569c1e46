package com.welrovan.os14.launcher;

import android.view.View;

/** Where a drag starts (a page, the edit panel, a folder); told how the drop ended. */
public interface DragSource {
    /**
     * Called once per drag after the drop or cancel. The target is null unless a target accepted
     * the drop.
     */
    void onDropCompleted(View target, DropTarget.DragObject d, boolean success);
}

package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The bar over the pages while an item is dragged: dropping the item on it removes it. */
public class SearchDropTargetBar extends TextView implements DropTarget {
    public SearchDropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, unlike GONE.
     */
    public void hideSearchBar() {
        setVisibility(INVISIBLE);
    }

    /** Items already placed can be removed; new ones from the edit panel are just let go. */
    @Override
    public boolean acceptDrop(DragObject d) {
        return d.originalView != null;
    }

    @Override
    public void onDrop(DragObject d) {
        Launcher launcher = Launcher.getLauncher(getContext());
        // The drag view is taken off the drag layer before the removal flow starts.
        launcher.mDragLayer.removeView(d.dragView);
        new WorkspaceItemActions(launcher.mWorkspace, d.dragInfo, d.originalView).removeDroppedItem(d);
    }
}

package com.welrovan.os14.launcher;

import android.view.View;

/** A view that takes dropped items. */
public interface DropTarget {
    /** The item being dragged: where the finger is (drag layer coordinates) and where it came from. */
    class DragObject {
        /**
         * Finger position in drag layer pixels; the drag view is centred on it.
         */
        public int x;
        public int y;
        /**
         * The item's id is -1 while it is not placed yet.
         */
        public ItemInfo dragInfo;
        public DragSource dragSource;
        /** The picture that follows the finger, in the drag layer. */
        public View dragView;
        /** The item's own view, hidden while it is dragged; null for a new item. */
        public View originalView;
    }

    /** Whether the item can be dropped where the finger is. */
    boolean acceptDrop(DragObject d);

    /** Takes the item; the target removes the drag view (after animating it into place). */
    void onDrop(DragObject d);
}

package com.yanzhenjie.recyclerview.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the listener of the SwipeRecyclerView library (com.yanzhenjie), in the form this
 * app calls it: an item was dragged over another, or swiped away.
 */
public interface OnItemMoveListener {
    void onItemMove(RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target);

    void onItemDismiss(RecyclerView.ViewHolder dragged);
}

package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

/**
 * Stand-in for the SwipeRecyclerView library (com.yanzhenjie), with the calls this app makes: a
 * RecyclerView whose items can be reordered by a long-press drag and swiped away, told to an
 * {@link OnItemMoveListener} through an {@link ItemTouchHelper}.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private boolean longPressDrag;
    private boolean swipe;
    private OnItemMoveListener listener;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new Callback()).attachToRecyclerView(this);
    }

    /** A long press on an item starts dragging it. */
    public void setLongPressDragEnabled() {
        // This stub takes no argument and can only turn dragging on, unlike the library's
        // setLongPressDragEnabled(boolean), which can also turn it off.
        longPressDrag = true;
    }

    /** An item can be swiped away sideways directly, without a long press. */
    public void setTouchDragDirect() {
        swipe = true;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.listener = listener;
    }

    private final class Callback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView rv, @NonNull ViewHolder holder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    swipe ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDrag;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder dragged, @NonNull ViewHolder target) {
            if (listener == null) return false;
            listener.onItemMove(dragged, target);
            return true;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder holder, int direction) {
            if (listener != null) listener.onItemDismiss(holder);
        }
    }
}

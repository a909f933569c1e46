/*
 * Lets notification rows be dismissed by a left or right swipe while ruling out drag and
 * reordering. Swipes are turned off for view types 0, 3 and 4, and a finished swipe is handed to
 * the adapter's onItemSwiped.
 */
package app.ui2;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.notificationtoolbar.NotificationAdapter;

public final class SwipeDismissCallback extends ItemTouchHelper.Callback {
    private NotificationAdapter notificationAdapter;

    public SwipeDismissCallback(NotificationAdapter adapter) {
        notificationAdapter = adapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags;
        int viewType = viewHolder.getItemViewType();

        if (viewType == 0 || viewType == 3 || viewType == 4) {
            swipeFlags = 0; // These view types cannot be swiped
        } else {
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END; // Allow swipe left/right
        }

        // Drag flags are 0, so only the swipe flags chosen above take effect.
        return ItemTouchHelper.Callback.makeMovementFlags(0, swipeFlags);
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // A long press never starts a drag, and onMove returns false, so rows cannot be reordered.
        return false;
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // With a null adapter the swipe is ignored.
        if (notificationAdapter != null) {
            notificationAdapter.onItemSwiped(viewHolder);
        }
    }
}

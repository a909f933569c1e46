/*
 * Adds equal spacing around each RecyclerView item, with extra space below the first item and
 * below the last item.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With spacing 8, the first item gets top 0 and bottom 40, the last gets bottom 112, and
        // the others get 8 on every side. A list with one item only takes the first-item branch.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(spacing, 0, spacing, spacing * 5);
        } else if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(spacing, spacing, spacing, spacing * 14);
        } else {
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }

}

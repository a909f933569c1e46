/*
 * Places children in a grid of equal cells. Each child's LayoutParams give its top-left cell and
 * its span; onMeasure sizes the child to span times cell size, and onLayout puts it at its cell
 * offset inside the padding. Cell sizes come from the measured size minus padding, divided by the
 * counts, so they mean something only after measuring. findNearestVacantArea scans an occupancy
 * grid built from the children's params. revertState copies cells back from each child's ItemInfo
 * after setItemPlacementDirty(true).
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/** A page of the home screen: a grid of mCountX by mCountY cells, one icon per cell. */
public class CellLayout extends ViewGroup {
    public int mCountX;
    public int mCountY;
    /** The page's background (shown in edit mode and while dragging), 0 to 1. */
    private float mBackgroundAlpha;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set while children's cells may differ from their items' cells; revertState clears it.
     */
    private boolean mItemPlacementDirty;

    public CellLayout(Context context, int countX, int countY) {
        super(context);
        mCountX = countX;
        mCountY = countY;
        // White at a quarter opacity; onDraw replaces the alpha, so only the colour part of this
        // lasts.
        mBackgroundPaint.setColor(0x40FFFFFF);
        // A ViewGroup skips onDraw by default; this lets the rounded background draw.
        setWillNotDraw(false);
    }

    public void addViewToCell(View child, int cellX, int cellY) {
        addView(child, new LayoutParams(cellX, cellY));
    }

    public void addViewToCell(View child, int cellX, int cellY, int spanX, int spanY) {
        LayoutParams lp = new LayoutParams(cellX, cellY);
        lp.cellHSpan = spanX;
        lp.cellVSpan = spanY;
        addView(child, lp);
    }

    public ViewGroup getShortcutsAndWidgets() {
        // Children sit directly in this layout, so the container of shortcuts and widgets is the
        // layout itself.
        return this;
    }

    public void setBackgroundAlpha(float alpha) {
        mBackgroundAlpha = alpha;
        invalidate();
    }

    public float getBackgroundAlpha() {
        return mBackgroundAlpha;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackgroundAlpha <= 0) return;
        // Alpha scales the 0x40 maximum: 0.5 gives (int)(64 × 0.5) = 32, and values above 1 are
        // capped at 64.
        mBackgroundPaint.setAlpha((int) (0x40 * Math.min(1f, mBackgroundAlpha)));
        // A corner radius of 16 dp, which is 48 px at density 3.
        float r = getResources().getDisplayMetrics().density * 16;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, mBackgroundPaint);
    }

    /** The cell under a point of this layout. */
    int[] cellAt(int x, int y) {
        // Math.max(1, …) avoids dividing by zero before measuring; x 250 with padding 10 and cell
        // width 120 gives cell 2.
        int cellX = (x - getPaddingLeft()) / Math.max(1, cellWidth());
        int cellY = (y - getPaddingTop()) / Math.max(1, cellHeight());
        // Points outside the grid are clamped to the nearest edge cell.
        return new int[] {Math.max(0, Math.min(cellX, mCountX - 1)), Math.max(0, Math.min(cellY, mCountY - 1))};
    }

    /** The free area of the given span nearest to a cell (ignoring one view, the one being moved). */
    public boolean findNearestVacantArea(int cellX, int cellY, int spanX, int spanY, View ignore, int[] result) {
        boolean[][] occupied = new boolean[mCountX][mCountY];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == ignore) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Spans that run past the grid are cut at its edge.
            for (int x = lp.cellX; x < Math.min(mCountX, lp.cellX + lp.cellHSpan); x++) {
                for (int y = lp.cellY; y < Math.min(mCountY, lp.cellY + lp.cellVSpan); y++) occupied[x][y] = true;
            }
        }
        double best = Double.MAX_VALUE;
        // Tries every top-left cell where the span fits, x before y; on a tie the first area found
        // is kept.
        for (int x = 0; x + spanX <= mCountX; x++) {
            for (int y = 0; y + spanY <= mCountY; y++) {
                boolean free = true;
                for (int i = x; i < x + spanX && free; i++) {
                    for (int j = y; j < y + spanY && free; j++) free = !occupied[i][j];
                }
                // Distance in cells from the wanted cell: from (1,1), the cell (4,5) lies 5 away.
                double distance = Math.hypot(x - cellX, y - cellY);
                if (free && distance < best) {
                    best = distance;
                    result[0] = x;
                    result[1] = y;
                }
            }
        }
        // False when no free area of that span exists, result then keeps its old values.
        return best != Double.MAX_VALUE;
    }

    public void setItemPlacementDirty(boolean dirty) {
        mItemPlacementDirty = dirty;
    }

    /** After the items were given other cells, moves each child to the cell its item holds. */
    public void revertState() {
        // Nothing to restore unless setItemPlacementDirty(true) was called since the last revert.
        if (!mItemPlacementDirty) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children without an ItemInfo tag keep their current cells.
            if (child.getTag() instanceof ItemInfo) {
                ItemInfo info = (ItemInfo) child.getTag();
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.cellX = info.cellX;
                lp.cellY = info.cellY;
            }
        }
        mItemPlacementDirty = false;
        // The params were changed in place, so a layout pass is needed to move the views.
        requestLayout();
    }

    int cellWidth() {
        // Integer division: 1083 px less 40 px padding over 4 columns gives 260 px, and the 3
        // spare pixels stay unused.
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / mCountX;
    }

    int cellHeight() {
        return (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / mCountY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In a scroll view the height is free: the minimum height then holds all the rows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        // Runs after setMeasuredDimension, because cellWidth and cellHeight read the measured
        // size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each child gets exactly its span of cells: 2 by 1 cells of 260 by 300 px measure as
            // 520 by 300.
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth() * lp.cellHSpan, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight() * lp.cellVSpan, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.cellX * cellWidth();
            int top = getPaddingTop() + lp.cellY * cellHeight();
            // Position comes only from the cell offset; the params' MATCH_PARENT width and height
            // are not used.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onMeasure and onLayout cast every child's params to this class.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // A child added without params lands in cell 0,0 with a 1 by 1 span.
        return new LayoutParams(0, 0);
    }

    /** The cell a child sits in, and how many cells it covers. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        /**
         * Spans default to one cell; the addViewToCell overload with spans sets them.
         */
        public int cellHSpan = 1;
        public int cellVSpan = 1;

        public LayoutParams(int cellX, int cellY) {
            // MATCH_PARENT only satisfies the base class; onMeasure sizes the child from its span.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
        }
    }
}

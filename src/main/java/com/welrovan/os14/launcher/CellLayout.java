package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A page of the home screen: a grid of mCountX by mCountY cells, one icon per cell. */
public class CellLayout extends ViewGroup {
    public int mCountX;
    public int mCountY;
    private boolean mItemPlacementDirty;

    public CellLayout(Context context, int countX, int countY) {
        super(context);
        mCountX = countX;
        mCountY = countY;
    }

    public void addViewToCell(View child, int cellX, int cellY) {
        addView(child, new LayoutParams(cellX, cellY));
    }

    public void setItemPlacementDirty(boolean dirty) {
        mItemPlacementDirty = dirty;
    }

    /** After the items were given other cells, moves each child to the cell its item holds. */
    public void revertState() {
        if (!mItemPlacementDirty) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof ItemInfo) {
                ItemInfo info = (ItemInfo) child.getTag();
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.cellX = info.cellX;
                lp.cellY = info.cellY;
            }
        }
        mItemPlacementDirty = false;
        requestLayout();
    }

    private int cellWidth() {
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / mCountX;
    }

    private int cellHeight() {
        return (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / mCountY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In a scroll view the height is free: the minimum height then holds all the rows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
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
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0);
    }

    /** The cell a child sits in, and how many cells it covers. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan = 1;
        public int cellVSpan = 1;

        public LayoutParams(int cellX, int cellY) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
        }
    }
}

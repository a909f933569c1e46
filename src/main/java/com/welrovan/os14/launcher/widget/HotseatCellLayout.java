package com.welrovan.os14.launcher.widget;

import android.content.Context;

import com.welrovan.os14.launcher.CellLayout;

/** The dock's grid; its icon count is saved per dock screen. */
public class HotseatCellLayout extends CellLayout {
    /**
     * Not set by the constructor, so it is 0 until assigned.
     */
    public long mHotseatScreenId;

    public HotseatCellLayout(Context context, int countX, int countY) {
        super(context, countX, countY);
    }
}

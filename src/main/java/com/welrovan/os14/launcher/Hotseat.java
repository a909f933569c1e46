package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.widget.HotseatCellLayout;

/** The dock: one row of cells at the bottom of every page; its number of cells is saved. */
public class Hotseat extends FrameLayout {
    final HotseatCellLayout mContent;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One row of the saved number of cells, built before any item is bound into the dock.
        mContent = new HotseatCellLayout(context, SettingData.getDockIconNum(context, 0, LauncherModel.HOTSEAT_COUNT), 1);
        addView(mContent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public HotseatCellLayout getCurLayout() {
        return mContent;
    }
}

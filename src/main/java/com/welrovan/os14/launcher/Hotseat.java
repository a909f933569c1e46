package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.widget.HotseatCellLayout;

/** The dock: one row of cells at the bottom of every page; icons can be dropped into it. */
public class Hotseat extends FrameLayout implements DropTarget {
    static final int MAX_COUNT = 5;
    final HotseatCellLayout mContent;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new HotseatCellLayout(context, SettingData.getDockIconNum(context, 0, LauncherModel.HOTSEAT_COUNT), 1);
        addView(mContent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public HotseatCellLayout getCurLayout() {
        return mContent;
    }

    /** Icons only; a full dock grows by one cell, up to {@link #MAX_COUNT}. */
    @Override
    public boolean acceptDrop(DragObject d) {
        if (!(d.dragInfo instanceof ShortcutInfo || d.dragInfo instanceof AppInfo)) return false;
        Workspace workspace = Launcher.getLauncher(getContext()).mWorkspace;
        if (workspace.acceptDropOnLayout(mContent, d)) return true;
        if (mContent.mCountX >= MAX_COUNT) return false;
        mContent.mCountX++;
        SettingData.setDockIconNum(getContext(), mContent.mCountX, mContent.mHotseatScreenId);
        return workspace.acceptDropOnLayout(mContent, d);
    }

    @Override
    public void onDrop(DragObject d) {
        Launcher.getLauncher(getContext()).mWorkspace.onDropOnLayout(mContent, d);
    }
}

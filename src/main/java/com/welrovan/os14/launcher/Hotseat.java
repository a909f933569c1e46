package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The dock: one row of cells at the bottom of every page. */
public class Hotseat extends FrameLayout {
    final CellLayout mContent;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new CellLayout(context, LauncherModel.HOTSEAT_COUNT, 1);
        addView(mContent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}

/*
 * Ties the edit panel's tab row to EditModePagedView. A click on tab i shows section i, and
 * updateSectionKey marks the tab matching the shared sState. It runs once after inflation and
 * again from the paged view after each switch.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** The edit panel: a tab per section over the row of {@link EditModePagedView}. */
public class EditModeTabHost extends LinearLayout {
    private ViewGroup mTabs;

    public EditModeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTabs = findViewById(R.id.edit_mode_tabs);
        EditModePagedView pagedView = findViewById(R.id.edit_mode_paged_view);
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            // This is an effectively final copy of i for the lambda.
            int section = i;
            mTabs.getChildAt(i).setOnClickListener(v -> pagedView.showSection(section));
        }
        updateSectionKey();
    }

    /** Marks the tab of the section shown. */
    void updateSectionKey() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setSelected(i == EditModePagedView.sState);
            // Tabs that are not selected are dimmed to 60% opacity.
            mTabs.getChildAt(i).setAlpha(i == EditModePagedView.sState ? 1f : 0.6f);
        }
    }
}

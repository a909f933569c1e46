/*
 * Lays the drawer's apps out as Workspace pages and fills each page row by row, up to the
 * workspace's columns times rows. Every icon gets the colour kept in mLabelColor. setLabelColor
 * both stores that colour and recolours the icons already placed, so it and setApps can run in
 * either order.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/** The drawer's pages of apps, swiped like the home screen's; a swipe down closes the drawer. */
public class AppsCustomizePagedView extends Workspace {
    private int mLabelColor = 0xFFFFFFFF;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setApps(ArrayList<AppInfo> apps) {
        removeAllScreens();
        int perPage = LauncherModel.WORKSPACE_COLUMNS * LauncherModel.WORKSPACE_ROWS;
        CellLayout page = null;
        for (int i = 0; i < apps.size(); i++) {
            // A new page starts every perPage apps; with 4 columns and 6 rows, app 24 opens page
            // 1.
            if (i % perPage == 0) page = addScreen(i / perPage);
            View icon = mLauncher.createShortcut(new ShortcutInfo(apps.get(i)));
            // Clears any long-click listener on the new drawer icon.
            icon.setOnLongClickListener(null);
            ((TextView) icon).setTextColor(mLabelColor);
            int cell = i % perPage;
            // The cell index maps to column, row: cell 13 with 4 columns goes to column 1, row 3.
            page.addViewToCell(icon, cell % LauncherModel.WORKSPACE_COLUMNS, cell / LauncherModel.WORKSPACE_COLUMNS);
        }
        // Badges are applied once, after every page and icon exists.
        updateIconBadges(mLauncher.getBadgeDataProvider().getPackageKeys());
    }

    void setLabelColor(int color) {
        mLabelColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) ((TextView) page.getChildAt(j)).setTextColor(color);
        }
    }

    /** Takes a folder's icon off the drawer's pages. */
    void removeFolder(FolderInfo info) {
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            // Counts down, so removeViewAt does not shift children that have not been checked yet.
            for (int j = page.getChildCount() - 1; j >= 0; j--) {
                // The tag is compared by identity with the folder's info, not by equals.
                if (page.getChildAt(j).getTag() == info) page.removeViewAt(j);
            }
        }
    }

    public void setPageBackgroundsVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) ((CellLayout) getChildAt(i)).setBackgroundAlpha(visible ? 1f : 0f);
    }

    public void updateCurrentPageScroll() {
        // Pages sit side by side, one view width each: page 2 on a 1080 px wide view scrolls to x
        // 2160.
        scrollTo(mCurrentPage * getWidth(), 0);
    }

    @Override
    void onVerticalSwipe(boolean up) {
        // Only a swipe down closes the drawer; a swipe up does nothing here.
        if (!up) mLauncher.showWorkspace(true);
    }
}

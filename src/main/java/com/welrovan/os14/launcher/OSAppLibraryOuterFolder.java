package com.welrovan.os14.launcher;

import android.view.View;

import java.util.ArrayList;

/** The app library's outer folder, which shows a library folder's icons in that folder's order. */
class OSAppLibraryOuterFolder {
    final ArrayList<View> mItems = new ArrayList<>();

    void updateAppLibraryFolder(ArrayList<View> items) {
        // The caller's list is copied, so later changes to it do not show here. The views
        // themselves are shared.
        mItems.clear();
        mItems.addAll(items);
    }
}

package com.welrovan.os14.launcher.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.BubbleTextView;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

/**
 * A panel over the home screen listing apps to pick from; in "set default" mode the pick also
 * becomes the app of the icon that opened it. Tapping outside the panel closes it.
 */
public class ChooseAppsLayout extends FrameLayout {
    private boolean mSetDefault;

    public ChooseAppsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clicks that reach this frame remove it; this needs the layout to be attached to a
        // ViewGroup.
        setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
    }

    /**
     * Read by the grid's item-click handler to decide whether the pick becomes the icon's app.
     */
    public boolean isSetDefault() {
        return mSetDefault;
    }

    /** Shows the apps; returns the list view whose item clicks pick one. */
    public AdapterView<?> setApps(ArrayList<AppInfo> apps, boolean setDefault) {
        mSetDefault = setDefault;
        GridView grid = findViewById(R.id.choose_apps_grid);
        // The adapter reads apps directly; after the list changes the grid must be refreshed.
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Ids are positions, so they are not stable across list changes.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are always BubbleTextViews, because this method makes no other
                // kind.
                BubbleTextView view = convertView != null ? (BubbleTextView) convertView
                        : new BubbleTextView(parent.getContext());
                view.applyFromApplicationInfo(apps.get(position));
                return view;
            }
        });
        return grid;
    }
}

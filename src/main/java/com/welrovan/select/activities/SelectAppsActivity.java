/*
 * Builds a checkable grid of every launcher activity and keeps the activity result in step with
 * the choice. After each change, the list of checked components is rebuilt and set as a RESULT_OK
 * result. Before a tap, the adapter asks the callback whether the limit is reached; after the tap,
 * it reports the change. The checked state lives on the AppItem list that the activity and the
 * adapter share.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.R;

import java.util.ArrayList;

import app.select.adapter.SelectAppsAdapter;
import utils.ViewUtils;
import v4.AppItem;

/**
 * Picks launchable apps from a 4-column grid, at most the "max_count" extra of them (no limit
 * without it). The result always holds the chosen apps ("selected_apps", flattened components), so
 * leaving the screen hands them back.
 */
public class SelectAppsActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_SELECTED_APPS = "selected_apps";

    /** What the grid asks before and tells after a tap. */
    public interface SelectionCallback {
        boolean isLimitReached();

        void onSelectionChanged();
    }

    private final ArrayList<AppItem> mItems = new ArrayList<>();
    private TextView mTitle;
    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the limit is Integer.MAX_VALUE, which the count of checked apps cannot
        // reach; a value of 0 would refuse every pick.
        mMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // One item per launcher activity, so an app with two launcher entries shows two tiles with
        // the same package.
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            mItems.add(new AppItem(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name),
                    ri.loadLabel(pm), ViewUtils.toBitmap(ri.loadIcon(pm), this)));
        }
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(this);
        mTitle.setTextSize(18);
        screen.addView(mTitle);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        SelectAppsAdapter adapter = new SelectAppsAdapter(this, list, mItems);
        adapter.setCallback(new SelectionCallback() {
            @Override
            public boolean isLimitReached() {
                // True at the limit, not only above it: with a maximum of 3, the third checked app
                // makes this true.
                return selectedApps().size() >= mMaxCount;
            }

            @Override
            public void onSelectionChanged() {
                showSelection();
            }
        });
        list.setAdapter(adapter);
        // Height 0 with weight 1 lets the grid take all the space left under the title.
        screen.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(screen);
        // Called once before any tap, so even leaving at once returns RESULT_OK with an empty
        // list.
        showSelection();
    }

    private ArrayList<String> selectedApps() {
        ArrayList<String> selected = new ArrayList<>();
        for (AppItem item : mItems) {
            // flattenToString gives "package/class" strings, which
            // ComponentName.unflattenFromString reads back.
            if (item.checked) selected.add(item.component.flattenToString());
        }
        return selected;
    }

    private void showSelection() {
        ArrayList<String> selected = selectedApps();
        mTitle.setText(getString(R.string.select_apps_title, selected.size()));
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_APPS, selected));
    }
}

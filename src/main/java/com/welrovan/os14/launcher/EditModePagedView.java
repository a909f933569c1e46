/*
 * Fills a horizontal row with long-pressable tiles for the section in sState, rebuilding the whole
 * row whenever the section or the app list changes. Each tile's tag is the ItemInfo that would be
 * added: a pending launcher or system widget with spans, a pending shortcut, or an app. A long
 * press hands the tile and its tag to the launcher's drag controller, with this view as the
 * source. sState is static, so all instances share the section shown, and EditModeTabHost reads it
 * to mark its tabs.
 */
package com.welrovan.os14.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.welrovan.os14.launcher.widget.PendingAddWidgetInfo;

import java.util.ArrayList;

/**
 * The edit panel's row of things to drag onto a page, by section: the launcher's own widgets, the
 * system's widgets and shortcuts, or the apps.
 */
public class EditModePagedView extends HorizontalScrollView implements DragSource, View.OnLongClickListener {
    /**
     * These values equal the tab positions, since EditModeTabHost maps its i-th tab to section i.
     */
    static final int SECTION_LAUNCHER_WIDGETS = 0;
    static final int SECTION_SYSTEM_WIDGETS = 1;
    static final int SECTION_APPS = 2;
    /** The section shown. */
    static int sState;

    private final LinearLayout mRow;
    /**
     * This is kept when setApps gets null, so the apps section then shows the last list, which is
     * empty at start.
     */
    private ArrayList<AppInfo> mApps = new ArrayList<>();

    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        addView(mRow);
    }

    void setApps(ArrayList<AppInfo> apps) {
        // A null list still rebuilds the row, using the list already held.
        if (apps != null) mApps = apps;
        rebuild();
    }

    void showSection(int section) {
        sState = section;
        rebuild();
        // After the row is rebuilt, the tab host re-reads sState to mark the matching tab.
        Launcher.getLauncher(getContext()).mOverviewEditPanel.updateSectionKey();
    }

    private void rebuild() {
        // Clearing the row and scrolling back to the start keeps a section switch from showing old
        // tiles or an old offset.
        mRow.removeAllViews();
        scrollTo(0, 0);
        Context context = getContext();
        PackageManager pm = context.getPackageManager();
        if (sState == SECTION_LAUNCHER_WIDGETS) {
            // The custom widgets, then the launcher's actions (shortcut picker, gestures, system widgets).
            int[] actions = getResources().getIntArray(R.array.launcher_action_ids);
            String[] actionLabels = getResources().getStringArray(R.array.launcher_action_labels);
            // Index i runs over the custom widgets first and then the actions: with 3 custom
            // widgets and 2 actions, i = 4 uses actions[1] and actionLabels[1].
            int count = LauncherKKWidgetHost.CUSTOM_WIDGETS.length;
            for (int i = 0; i < count + actions.length; i++) {
                LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(
                        i < count ? LauncherKKWidgetHost.CUSTOM_WIDGETS[i] : actions[i - count], null);
                widget.title = i < count ? getResources().getString(LauncherKKWidgetHost.CUSTOM_WIDGET_LABELS[i])
                        : actionLabels[i - count];
                PendingAddWidgetInfo info = new PendingAddWidgetInfo(widget, ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET);
                // Every tile in this section is a fixed 2x2 with no smaller minimum.
                info.spanX = info.spanY = info.minSpanX = info.minSpanY = 2;
                addTile(info, context.getDrawable(R.drawable.widget_preview));
            }
        } else if (sState == SECTION_SYSTEM_WIDGETS) {
            float density = getResources().getDisplayMetrics().density;
            for (AppWidgetProviderInfo provider : AppWidgetManager.getInstance(context).getInstalledProviders()) {
                // The id is -1 and the provider's component is given, unlike the custom widgets
                // above.
                LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(-1, provider.provider);
                widget.title = provider.loadLabel(pm);
                PendingAddWidgetInfo info = new PendingAddWidgetInfo(widget, ItemInfo.ITEM_TYPE_APPWIDGET);
                info.info = provider;
                // The provider's minimum size is in pixels; dividing by density gives dp for
                // spanFor, so 420 px at density 3 is 140 dp.
                info.spanX = info.minSpanX = spanFor(provider.minWidth / density, LauncherModel.WORKSPACE_COLUMNS);
                info.spanY = info.minSpanY = spanFor(provider.minHeight / density, LauncherModel.WORKSPACE_ROWS);
                addTile(info, context.getDrawable(R.drawable.widget_preview));
            }
            // Activities that create shortcuts follow the widgets in the same section, each with
            // its own label and icon.
            for (ResolveInfo ri : pm.queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0)) {
                PendingAddItemInfo info = new PendingAddItemInfo();
                info.itemType = ItemInfo.ITEM_TYPE_SHORTCUT;
                info.componentName = new android.content.ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                info.title = ri.loadLabel(pm);
                addTile(info, ri.loadIcon(pm));
            }
        } else {
            IconCache iconCache = LauncherAppState.getInstance(context).getIconCache();
            // Apps section: one tile per app, with its icon from the shared icon cache.
            for (AppInfo app : mApps) addTile(app, iconCache.getIcon(app.componentName, app.user));
        }
    }

    /** Cells of about 70 dp, as many as the page has at most. */
    private static int spanFor(float dp, int max) {
        // For example, 140 dp gives ceil(2.0) = 2 cells, 150 dp gives 3, 0 dp is raised to 1, and
        // 500 dp with a max of 4 is cut to 4.
        return Math.max(1, Math.min(max, (int) Math.ceil(dp / 70f)));
    }

    private void addTile(ItemInfo info, Drawable icon) {
        BubbleTextView tile = new BubbleTextView(getContext());
        tile.applyIcon(icon, info.title);
        tile.setTag(info);
        tile.setOnLongClickListener(this);
        // Tiles are 80 dp wide and fill the row's height.
        int width = (int) (80 * getResources().getDisplayMetrics().density);
        mRow.addView(tile, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onLongClick(View v) {
        // The tile's tag is the item the drop target receives.
        Launcher.getLauncher(getContext()).getDragController().startDrag(v, (ItemInfo) v.getTag(), this);
        return true;
    }

    /**
     * The row keeps its tiles whatever the drop's outcome.
     */
    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean success) {
    }
}

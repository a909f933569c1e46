/*
 * Builds a list of addable widgets grouped by app and hands out copies that callers can filter.
 * Every method locks on this object, so a reload cannot interleave with a read, copy or filter.
 */
package com.welrovan.os14.launcher.mode;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.welrovan.os14.launcher.ItemInfo;
import com.welrovan.os14.launcher.LauncherAppWidgetInfo;
import com.welrovan.os14.launcher.LauncherKKWidgetHost;
import com.welrovan.os14.launcher.LauncherModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The widgets that can be added, by app: the launcher's own custom widgets first, then the
 * system widgets of the installed apps.
 */
public class WidgetsModel {
    /**
     * Insertion order is kept, so the launcher's own group stays first and the apps follow in the
     * provider list's order.
     */
    public final Map<PackageItemInfo, ArrayList<WidgetItem>> mWidgetsList = new LinkedHashMap<>();

    /**
     * Locked like the rest, so it never sees the map halfway through a reload.
     */
    public synchronized boolean isEmpty() {
        return mWidgetsList.isEmpty();
    }

    @Override
    public synchronized WidgetsModel clone() {
        // Each group's list is copied, but the keys and widget items are shared, so filtering the
        // copy leaves this model's lists intact.
        WidgetsModel copy = new WidgetsModel();
        for (Map.Entry<PackageItemInfo, ArrayList<WidgetItem>> entry : mWidgetsList.entrySet()) {
            copy.mWidgetsList.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }

    /** Reloads the list from the launcher's custom widgets and the installed providers. */
    public synchronized WidgetsModel updateAndClone(Context context) {
        // Cleared first, so each reload rebuilds the list from scratch.
        mWidgetsList.clear();
        PackageManager pm = context.getPackageManager();
        ArrayList<WidgetItem> own = new ArrayList<>();
        for (int i = 0; i < LauncherKKWidgetHost.CUSTOM_WIDGETS.length; i++) {
            LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(LauncherKKWidgetHost.CUSTOM_WIDGETS[i]);
            info.itemType = ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET;
            // Custom widgets are always 2 by 2, so a filter narrower than 2 cells removes them
            // all.
            info.spanX = info.spanY = 2;
            own.add(new WidgetItem(null, info, context.getString(LauncherKKWidgetHost.CUSTOM_WIDGET_LABELS[i]), 2, 2));
        }
        // A new key object, so the launcher's own package gets a separate group from any system
        // widgets it provides.
        mWidgetsList.put(new PackageItemInfo(context.getPackageName(), appLabel(pm, context.getPackageName())), own);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Integer division of the full display size: a 1080-pixel width over 5 columns gives
        // 216-pixel cells.
        int cellWidth = dm.widthPixels / LauncherModel.WORKSPACE_COLUMNS;
        int cellHeight = dm.heightPixels / LauncherModel.WORKSPACE_ROWS;
        Map<String, PackageItemInfo> packages = new LinkedHashMap<>();
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(context).getInstalledProviders()) {
            String pkg = info.provider.getPackageName();
            // PackageItemInfo has no equals of its own, so one key object per package is reused to
            // keep that package's widgets in a single group.
            PackageItemInfo packageItem = packages.get(pkg);
            if (packageItem == null) {
                packageItem = new PackageItemInfo(pkg, appLabel(pm, pkg));
                packages.put(pkg, packageItem);
                mWidgetsList.put(packageItem, new ArrayList<>());
            }
            // Rounds the minimum size up to whole cells, at least 1: 250 pixels at 216 per cell
            // gives (250 + 215) / 216 = 2, and 0 gives 0, raised to 1.
            mWidgetsList.get(packageItem).add(new WidgetItem(info, null, info.loadLabel(pm),
                    Math.max(1, (info.minWidth + cellWidth - 1) / cellWidth),
                    Math.max(1, (info.minHeight + cellHeight - 1) / cellHeight)));
        }
        // Returns a copy, so callers can filter it without changing this model.
        return clone();
    }

    private static CharSequence appLabel(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationInfo(packageName, 0).loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled or unknown package falls back to showing its package name.
            return packageName;
        }
    }

    /** Keeps only the widgets that fit in spanX by spanY cells, and the apps that still have one. */
    public synchronized void filterSpanXY(int spanX, int spanY) {
        // Iterates the map's values so emptied groups can be removed along the way.
        Iterator<ArrayList<WidgetItem>> groups = mWidgetsList.values().iterator();
        while (groups.hasNext()) {
            ArrayList<WidgetItem> items = groups.next();
            items.removeIf(item -> item.spanX > spanX || item.spanY > spanY);
            // Removing through the iterator is what avoids a ConcurrentModificationException
            // during this loop.
            if (items.isEmpty()) groups.remove();
        }
    }
}

/*
 * Loads the saved home screen on BackgroundTasks.JobRunner and hands it to a Callbacks object on
 * the main thread. startLoader stores the callbacks weakly and queues loadAndBind, which reads
 * pages, apps and shortcuts, folders and widgets from the favorites and screens tables, seeding
 * default rows first when no page exists, and then posts the bind calls in a fixed order. Static
 * helpers insert, update and delete favorites rows; inserts run on the calling thread, while
 * updates and deletes are queued on the job thread.
 */
package com.welrovan.os14.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.welrovan.os14.launcher.compat.UserHandleCompat;
import com.welrovan.os14.launcher.mode.WidgetsModel;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Loads the home screen from {@link LauncherProvider} on the background job thread and binds it
 * on the main thread. On a first start (no pages yet) the installed launchable apps fill the pages,
 * and the apps of the dock's roles (phone, messages, browser, music) go to the dock.
 */
public class LauncherModel {
    /**
     * A page is a 4 by 6 grid, so 24 cells; addDefaultItems fills pages in this order.
     */
    public static final int WORKSPACE_COLUMNS = 4;
    public static final int WORKSPACE_ROWS = 6;
    /**
     * Four dock cells, the same as the four dock roles in addDefaultItems.
     */
    static final int HOTSEAT_COUNT = 4;

    /**
     * Started in the static initializer and never quit, so sWorker can take work for the life of
     * the process; the loads and writes in this class use JobRunner instead.
     */
    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        sWorkerThread.start();
    }
    /** The model's worker thread, for work that other parts hand to the model. */
    public static final Handler sWorker = new Handler(sWorkerThread.getLooper());

    /** What the home screen gets from a load. */
    public interface Callbacks {
        void bindScreens(ArrayList<Long> screenIds);

        void bindItems(ArrayList<ShortcutInfo> items);

        void bindFolders(ArrayList<FolderInfo> folders);

        void bindAppWidget(LauncherAppWidgetInfo item);

        void finishBindingItems();
    }

    private final LauncherAppState mApp;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so a queued load does not keep a finished launcher alive; a bind that finds it cleared
     * does nothing.
     */
    private WeakReference<Callbacks> mCallbacks;
    private final WidgetsModel mWidgetsModel = new WidgetsModel();

    LauncherModel(LauncherAppState app) {
        mApp = app;
    }

    /**
     * Each call replaces the callbacks and queues another full load; earlier queued loads bind to
     * the new callbacks.
     */
    public void startLoader(Callbacks callbacks) {
        mCallbacks = new WeakReference<>(callbacks);
        BackgroundTasks.JobRunner.execute(this::loadAndBind);
    }

    /** Loads and binds the home screen again, for a launcher that is showing it. */
    public void resetModelLoad() {
        // Does nothing when no loader has started yet or the callbacks have been collected.
        Callbacks callbacks = mCallbacks == null ? null : mCallbacks.get();
        if (callbacks != null) startLoader(callbacks);
    }

    private void loadAndBind() {
        Context context = mApp.getContext();
        ContentResolver resolver = context.getContentResolver();
        ArrayList<Long> screens = loadScreens(resolver);
        // An empty screens table means nothing was saved yet; default rows are written and the
        // pages are read again, so the default step always leaves at least one page.
        if (screens.isEmpty()) {
            addDefaultItems(context);
            screens = loadScreens(resolver);
        }
        ArrayList<ShortcutInfo> items = loadItems(resolver);
        // Folders are split out of this sorted list, so both the folder contents and the remaining
        // items keep this order.
        Collections.sort(items, new ShortcutIdComparator());
        // Icons are looked up here on the job thread, before anything is posted to the main
        // thread.
        for (ShortcutInfo info : items) {
            mApp.getIconCache().getIcon(info.intent.getComponent(), info.user);
        }
        // loadFolders removes folder contents from items, so bindItems below gets only the items
        // that are not inside a folder.
        ArrayList<FolderInfo> folders = loadFolders(resolver, items);
        ArrayList<LauncherAppWidgetInfo> widgets = loadAppWidgets(resolver);
        // screens is reassigned above, so the lambda needs this effectively final copy.
        final ArrayList<Long> boundScreens = screens;
        mMainHandler.post(() -> {
            // The callbacks are read when the post runs, not when the load began; the order
            // screens, items, folders, widgets, finish lets pages exist before anything is placed
            // on them.
            Callbacks callbacks = mCallbacks.get();
            if (callbacks != null) {
                callbacks.bindScreens(boundScreens);
                callbacks.bindItems(items);
                callbacks.bindFolders(folders);
                for (LauncherAppWidgetInfo widget : widgets) callbacks.bindAppWidget(widget);
                callbacks.finishBindingItems();
            }
        });
    }

    /**
     * Page ids sorted by screenRank, which gives the left-to-right order.
     */
    static ArrayList<Long> loadScreens(ContentResolver resolver) {
        ArrayList<Long> screens = new ArrayList<>();
        try (Cursor c = resolver.query(WorkspaceScreensTable.CONTENT_URI,
                new String[] {"_id"}, null, null, "screenRank")) {
            while (c.moveToNext()) screens.add(c.getLong(0));
        }
        return screens;
    }

    static ArrayList<ShortcutInfo> loadItems(ContentResolver resolver) {
        ArrayList<ShortcutInfo> items = new ArrayList<>();
        try (Cursor c = resolver.query(FavoritesTable.CONTENT_URI, new String[] {"_id",
                "title", "container", "screen", "cellX", "cellY", "intent", "itemType"}, "itemType=? OR itemType=?",
                new String[] {String.valueOf(ItemInfo.ITEM_TYPE_APPLICATION), String.valueOf(ItemInfo.ITEM_TYPE_SHORTCUT)}, null)) {
            while (c.moveToNext()) {
                ShortcutInfo info = new ShortcutInfo();
                try {
                    // A row whose intent cannot be parsed is skipped and stays in the table.
                    info.intent = Intent.parseUri(c.getString(6), 0);
                } catch (URISyntaxException e) {
                    continue;
                }
                readPlace(c, info);
                info.itemType = c.getInt(7);
                info.componentName = info.intent.getComponent();
                items.add(info);
            }
        }
        return items;
    }

    /** The folders, each taking from the items those whose container is its id. */
    private static ArrayList<FolderInfo> loadFolders(ContentResolver resolver, ArrayList<ShortcutInfo> items) {
        ArrayList<FolderInfo> folders = new ArrayList<>();
        try (Cursor c = resolver.query(FavoritesTable.CONTENT_URI, new String[] {"_id",
                "title", "container", "screen", "cellX", "cellY"}, "itemType=?",
                new String[] {String.valueOf(ItemInfo.ITEM_TYPE_FOLDER)}, null)) {
            while (c.moveToNext()) {
                FolderInfo folder = new FolderInfo();
                readPlace(c, folder);
                for (ShortcutInfo item : items) {
                    // Compares each item's container with this folder's row id; an item whose
                    // container matches no folder stays in items.
                    if (item.container == folder.id) folder.contents.add(item);
                }
                items.removeAll(folder.contents);
                folders.add(folder);
            }
        }
        return folders;
    }

    /** The system widgets (type 4) and the launcher's own (type 5) on the pages. */
    private static ArrayList<LauncherAppWidgetInfo> loadAppWidgets(ContentResolver resolver) {
        ArrayList<LauncherAppWidgetInfo> widgets = new ArrayList<>();
        try (Cursor c = resolver.query(FavoritesTable.CONTENT_URI, new String[] {"_id", "title",
                "container", "screen", "cellX", "cellY", "spanX", "spanY", "itemType", "appWidgetId"},
                "itemType=? OR itemType=?", new String[] {String.valueOf(ItemInfo.ITEM_TYPE_APPWIDGET),
                String.valueOf(ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET)}, null)) {
            while (c.moveToNext()) {
                // The constructor sets the system widget type, which the itemType column overrides
                // below, so custom widgets keep type 5 and have no provider name.
                LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(c.getInt(9), null);
                readPlace(c, info);
                info.spanX = c.getInt(6);
                info.spanY = c.getInt(7);
                info.itemType = c.getInt(8);
                widgets.add(info);
            }
        }
        return widgets;
    }

    /** The row's id, title and place, which every query above asks for first, in this order. */
    private static void readPlace(Cursor c, ItemInfo info) {
        info.id = c.getLong(0);
        info.title = c.getString(1);
        info.container = c.getLong(2);
        info.screenId = c.getLong(3);
        info.cellX = c.getInt(4);
        info.cellY = c.getInt(5);
    }

    /** Tells, for an item (or an app in a folder, with its folder), whether its component matches. */
    public interface ItemInfoFilter {
        boolean filterItem(FolderInfo parent, ItemInfo info, ComponentName cn);
    }

    /** The items, and the apps in the folders among them, that the filter matches. */
    static HashSet<ItemInfo> filterItemInfos(Collection<ItemInfo> infos, ItemInfoFilter f) {
        HashSet<ItemInfo> filtered = new HashSet<>();
        for (ItemInfo info : infos) {
            // A folder is never added itself, only its matching contents, each passed with the
            // folder as parent.
            if (info instanceof FolderInfo) {
                for (ShortcutInfo item : ((FolderInfo) info).contents) {
                    ComponentName cn = item.intent.getComponent();
                    if (cn != null && f.filterItem((FolderInfo) info, item, cn)) filtered.add(item);
                }
            } else {
                // Widgets are matched by provider name, so custom widgets loaded with a null
                // provider never match; items without an intent or component are skipped.
                ComponentName cn = info instanceof LauncherAppWidgetInfo ? ((LauncherAppWidgetInfo) info).providerName
                        : info.getIntent() == null ? null : info.getIntent().getComponent();
                if (cn != null && f.filterItem(null, info, cn)) filtered.add(info);
            }
        }
        return filtered;
    }

    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        ContentResolver resolver = context.getContentResolver();
        // The item's id is read when the job runs, not when this is called.
        BackgroundTasks.JobRunner.execute(() -> resolver.delete(FavoritesTable.getContentUri(item.id), null, null));
    }

    /** The widgets that can be added; empty until it is first loaded with updateAndClone. */
    public WidgetsModel getWidgetModel() {
        return mWidgetsModel;
    }

    /** The launchable apps of this user, by label. */
    static ArrayList<AppInfo> loadAllApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            apps.add(new AppInfo(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name),
                    ri.loadLabel(pm), UserHandleCompat.myUserHandle()));
        }
        // Case-insensitive label order, which also sets the order in which apps fill the default
        // pages.
        Collections.sort(apps, (a, b) -> a.title.toString().compareToIgnoreCase(b.title.toString()));
        return apps;
    }

    private static void addDefaultItems(Context context) {
        ArrayList<AppInfo> apps = loadAllApps(context);
        PackageManager pm = context.getPackageManager();
        Intent[] dockRoles = {new Intent(Intent.ACTION_DIAL),
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MESSAGING),
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER),
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MUSIC)};
        // Advances only when a role resolves to an installed launchable app, so the dock fills
        // from cell 0 with no gaps; a role with no match leaves no empty cell.
        int dockCell = 0;
        for (Intent role : dockRoles) {
            ResolveInfo ri = pm.resolveActivity(role, 0);
            // Matches by package, taking the first app of that package in label order.
            AppInfo app = ri == null ? null : findApp(apps, ri.activityInfo.packageName);
            if (app == null) continue;
            // Taking the app out of the list keeps it off the pages.
            apps.remove(app);
            addItemToDatabase(context, new ShortcutInfo(app), ItemInfo.CONTAINER_HOTSEAT, -1, dockCell++, 0);
        }
        int perPage = WORKSPACE_COLUMNS * WORKSPACE_ROWS;
        // Rounds up and keeps at least one page: 50 apps give (50 + 23) / 24 = 3 pages, and 0 apps
        // still give one empty page, so the reload in loadAndBind finds a page.
        int pages = Math.max(1, (apps.size() + perPage - 1) / perPage);
        for (int page = 0; page < pages; page++) {
            ContentValues values = new ContentValues();
            // Page ids are 0, 1, 2 and so on, the same numbers the apps use as screenId below.
            values.put("_id", page);
            values.put("screenRank", page);
            context.getContentResolver().insert(WorkspaceScreensTable.CONTENT_URI, values);
        }
        for (int i = 0; i < apps.size(); i++) {
            // App 30 goes to page 30 / 24 = 1, cell 6, which is column 6 % 4 = 2 and row 6 / 4 =
            // 1.
            int cell = i % perPage;
            addItemToDatabase(context, new ShortcutInfo(apps.get(i)), ItemInfo.CONTAINER_DESKTOP,
                    i / perPage, cell % WORKSPACE_COLUMNS, cell / WORKSPACE_COLUMNS);
        }
    }

    private static AppInfo findApp(List<AppInfo> apps, String packageName) {
        for (AppInfo app : apps) {
            if (app.componentName.getPackageName().equals(packageName)) return app;
        }
        return null;
    }

    /**
     * Runs the insert on the calling thread and sets item.id from the new row's URI, so the item
     * can be updated or deleted afterwards.
     */
    static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId,
            int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        // The place is set on the item first, because onAddToDatabase writes the item's fields
        // into the values.
        item.onAddToDatabase(values);
        // The row id is taken from the last path segment of the returned URI; this URI is the
        // favorites URI without change notification.
        item.id = Long.parseLong(context.getContentResolver()
                .insert(FavoritesTable.CONTENT_URI_NO_NOTIFICATION, values).getLastPathSegment());
    }

    /** Rewrites the item's row (position, title and intent) on the background job thread. */
    public static void updateItemInDatabase(Context context, ItemInfo item) {
        // The values are taken now, on the calling thread, so later changes to the item are not in
        // this write, while item.id is read when the job runs.
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        ContentResolver resolver = context.getContentResolver();
        BackgroundTasks.JobRunner.execute(() ->
                resolver.update(FavoritesTable.getContentUri(item.id), values, null, null));
    }
}

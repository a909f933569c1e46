/*
 * Stores the home screen's items and pages in a SQLite database and serves them as a content
 * provider. Each URI's first path segment names the table, and an optional second segment picks
 * one row by _id. Every call goes through one SQLiteOpenHelper, which creates both tables whenever
 * it opens the database for writing. Inserts, updates and deletes that change rows notify
 * observers of the URI, so cursors from query see the change. getFavoritedApps works on top of
 * this, reading pages and items through LauncherModel, and getNextNewItemId hands out fresh row
 * ids.
 */
package com.welrovan.os14.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's items and pages: content://com.welrovan.os14.launcher.settings/&lt;table&gt;[/&lt;id&gt;],
 * tables as {@link FavoritesTable} and {@link WorkspaceScreensTable} name them.
 * A "?notify=false" URI changes rows without telling observers.
 */
public class LauncherProvider extends ContentProvider {
    static final String AUTHORITY = "com.welrovan.os14.launcher.settings";
    /**
     * Not final, so onOpen and getNextNewItemId read whatever name these fields hold at the time
     * they run.
     */
    public static String TABLE_FAVORITES = "favorites";
    public static String TABLE_WORKSPACE_SCREENS = "workspaceScreens";

    /**
     * Set in onCreate; query, insert, update, delete and getNextNewItemId all reach the database
     * through it.
     */
    private SQLiteOpenHelper mOpenHelper;
    /**
     * The highest id seen or handed out so far, -1 before the first call. Two calls in a row get
     * different ids even when no row is inserted between them.
     */
    private long mMaxItemId = -1;

    /** The apps of the first home page, in reading order, with their icons drawn by the given cache, for previews of the home screen. */
    public static List<AppInfo> getFavoritedApps(Context context, IconCache iconCache) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        // Only the first entry of this list counts as the first page.
        ArrayList<Long> screens = LauncherModel.loadScreens(context.getContentResolver());
        // With no pages there is nothing to show, and screens.get(0) below would fail on an empty
        // list.
        if (screens.isEmpty()) return apps;
        ArrayList<ShortcutInfo> items = LauncherModel.loadItems(context.getContentResolver());
        // Row first, then column: an item at (x=3, y=0) comes before one at (x=0, y=1), which
        // gives reading order.
        items.sort((a, b) -> a.cellY != b.cellY ? a.cellY - b.cellY : a.cellX - b.cellX);
        for (ShortcutInfo item : items) {
            // Keeps only desktop items on the first page's id; items whose intent names no
            // component are skipped.
            if (item.container == ItemInfo.CONTAINER_DESKTOP && item.screenId == screens.get(0)
                    && item.intent.getComponent() != null) {
                AppInfo app = new AppInfo(item.intent.getComponent(), item.title, item.user);
                app.iconBitmap = IconCache.toBitmap(iconCache.getIcon(app.componentName, app.user));
                apps.add(app);
            }
        }
        return apps;
    }

    @Override
    public boolean onCreate() {
        // The database file is not opened here; SQLiteOpenHelper opens it on the first
        // get*Database call, and that is when onOpen creates the tables.
        mOpenHelper = new DatabaseHelper(getContext());
        // Hands this instance to LauncherAppState.
        LauncherAppState.setLauncherProvider(this);
        return true;
    }

    /** An id no item has yet, for a widget whose settings come before its row. */
    public synchronized long getNextNewItemId() {
        // Re-reads the table each time. Math.max keeps ids already handed out but not yet
        // inserted: with a table max of 7 and mMaxItemId at 9, the next id is 10.
        try (Cursor c = mOpenHelper.getReadableDatabase().rawQuery("SELECT MAX(_id) FROM " + TABLE_FAVORITES, null)) {
            if (c.moveToFirst()) mMaxItemId = Math.max(mMaxItemId, c.getLong(0));
        }
        return ++mMaxItemId;
    }

    @Override
    public String getType(Uri uri) {
        // The path decides the type. "favorites" gives "vnd.android.cursor.dir/favorites", and
        // "favorites/5" gives "vnd.android.cursor.item/favorites".
        return (uri.getPathSegments().size() == 1 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/")
                + uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        Cursor cursor = mOpenHelper.getReadableDatabase().query(args.table, projection, args.where,
                args.args, null, null, sortOrder);
        // Ties the cursor to this URI so a later notifyChange on it reaches the cursor's
        // observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SqlArguments args = new SqlArguments(uri, null, null);
        long id = mOpenHelper.getWritableDatabase().insert(args.table, null, values);
        // SQLiteDatabase.insert returns -1 on failure. The caller then gets null and no one is
        // notified.
        if (id < 0) return null;
        notifyChange(uri);
        // The query is stripped before the id is appended, so "favorites?notify=false" with new id
        // 12 becomes "favorites/12".
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = mOpenHelper.getWritableDatabase().update(args.table, values, args.where, args.args);
        // Observers are told only when at least one row changed.
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        int count = mOpenHelper.getWritableDatabase().delete(args.table, args.where, args.args);
        if (count > 0) notifyChange(uri);
        return count;
    }

    private void notifyChange(Uri uri) {
        // Only the exact value "false" stops the notification; a missing or any other value
        // notifies. The URI is passed on as given, query included.
        if (!"false".equals(uri.getQueryParameter("notify"))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /** The table of the URI, and the row when the URI ends with an id. */
    private static class SqlArguments {
        final String table;
        final String where;
        final String[] args;

        SqlArguments(Uri uri, String selection, String[] selectionArgs) {
            // The first path segment is the table name.
            table = uri.getPathSegments().get(0);
            // A table URI passes the caller's selection and arguments through unchanged.
            if (uri.getPathSegments().size() == 1) {
                where = selection;
                args = selectionArgs;
            } else if (TextUtils.isEmpty(selection)) {
                where = "_id=?";
                // A row URI with no selection becomes "_id=?" bound to the id segment.
                args = new String[] {uri.getPathSegments().get(1)};
            } else {
                // A row URI together with a selection is refused.
                throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
            }
        }
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 1 with empty onCreate and onUpgrade; the schema lives entirely in onOpen.
            super(context, "launcher.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** The tables of the names in force (the desktop_ ones when there is no all-apps drawer). */
        @Override
        public void onOpen(SQLiteDatabase db) {
            // A read-only database cannot run CREATE. In that case the tables exist only if an
            // earlier writable open made them.
            if (db.isReadOnly()) return;
            // IF NOT EXISTS makes this harmless on every open after the first.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FAVORITES + " (_id INTEGER PRIMARY KEY,"
                    + "title TEXT,intent TEXT,container INTEGER,screen INTEGER,cellX INTEGER,cellY INTEGER,"
                    + "spanX INTEGER,spanY INTEGER,itemType INTEGER,appWidgetId INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_WORKSPACE_SCREENS
                    + " (_id INTEGER PRIMARY KEY,screenRank INTEGER)");
        }
    }
}

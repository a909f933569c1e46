/*
 * A content provider that reads and stores icon-theme and color settings and hands out live
 * launcher previews. query answers a few paths with a one-row cursor built from stored settings.
 * update writes values to shared preferences, and for some paths it also clears the icon cache and
 * sets Launcher.mNeedRestart. call with "get_preview" builds a renderer, keeps one observer per
 * host token in mActivePreviews, and returns a bundle holding a callback message. That observer
 * tears the preview down through destroyObserver when the host's binder dies or the host sends a
 * message to the callback.
 */
package com.welrovan.os14.launcher.graphics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.preference.PreferenceManager;

import iconshape.IconColorOptions;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherAppState;
import com.welrovan.os14.launcher.LauncherModel;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.theme.ThemeUtil;
import com.welrovan.os14.launcher.util.Executors;
import com.welrovan.os14.launcher.util.MainThreadInitializedObject;

public class GridCustomizationsProvider extends ContentProvider {

    private static final String TAG = "GridCustom_Provider";

    /**
     * Written by update on the themed-icon paths, but query does not read it back.
     */
    private static final String KEY_THEMED_ICONS = "themed_icons";
    /**
     * Serves as both the column name of the themed-icon query result and the ContentValues key
     * that update reads.
     */
    private static final String KEY_BOOLEAN_VALUE = "boolean_value";

    /**
     * Holds one observer per host token, guarded by this provider's monitor. A new preview for a
     * token that already has one destroys the older observer first.
     */
    private final ArrayMap<IBinder, PreviewLifecycleObserver> mActivePreviews = new ArrayMap<>();

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Each known path yields a cursor with one row and one column, and unknown paths return
        // null.
        switch (uri.getPath()){
            case "/icon_themed":
            case "/get_icon_themed": {
                MatrixCursor cursor = new MatrixCursor(new String[]{ KEY_BOOLEAN_VALUE });
                // Themed icons count as enabled only when the stored theme package is the
                // wallpaper adapter, whatever the themed_icons preference holds.
                boolean isThemedIconEnabled = TextUtils.equals(SettingData.getThemePackageName(getContext()),
                        "com.welrovan.os14.launcher.wallpaper_adapter");
                cursor.newRow().add(KEY_BOOLEAN_VALUE, isThemedIconEnabled ? 1 : 0);
                return cursor;
            }
            case "/color_cfg": {
                MatrixCursor cursor = new MatrixCursor(new String[]{ KEY_STRING_VALUE });
                cursor.newRow().add(KEY_STRING_VALUE,
                        Utilities.getPrefs(getContext()).getString(PREFERENCE_COLOR_CFG, "{}"));
                return cursor;
            }
            case "/color_cfg_preview": {
                MatrixCursor cursor = new MatrixCursor(new String[]{ KEY_STRING_VALUE });
                cursor.newRow().add(KEY_STRING_VALUE,
                        Utilities.getPrefs(getContext()).getString(PREFERENCE_COLOR_CFG_PREVIEW, "{}"));
                return cursor;
            }
        }
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return "vnd.android.cursor.dir/launcher_grid";
    }

    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        // Only the "get_preview" method is handled, and any other method gets null.
        if (!"get_preview".equals(method)) {
            return null;
        }

        PreviewLifecycleObserver previewLifecycleObserver = null;
        // Holding the provider's monitor makes replacing an old observer and registering the new
        // one a single step with respect to destroyObserver, which takes the same monitor.
        synchronized (this) {
            try {
                final PreviewSurfaceRenderer renderer = new PreviewSurfaceRenderer(getContext(), extras);
                // Any earlier preview for the same host is torn down before the new observer takes
                // its slot in the map.
                destroyObserver(mActivePreviews.get(renderer.getHostToken()));
                previewLifecycleObserver = new PreviewLifecycleObserver(renderer);

                mActivePreviews.put(renderer.getHostToken(), previewLifecycleObserver);
                // The preview is loaded on the model's worker thread instead of inside this lock.
                LauncherModel.sWorker.post(renderer::loadPreview);

                Bundle result = new Bundle();
                // Before R the bundle carries only the callback, with no surface package and no
                // death link.
                if (Utilities.ATLEAST_R) {
                    renderer.getHostToken().linkToDeath(previewLifecycleObserver, 0);
                    result.putParcelable("surface_package", renderer.getSurfacePackage());
                }

                // Any message the host sends to this replyTo messenger is handled on the main
                // looper by the observer, which destroys the preview.
                Messenger messenger = new Messenger(
                        new Handler(Executors.MAIN_EXECUTOR.getLooper(), previewLifecycleObserver));
                Message msg = Message.obtain();
                msg.replyTo = messenger;
                result.putParcelable("callback", msg);
                return result;
            } catch (Exception e) {
                Log.e(TAG, "Unable to generate preview", e);
                // The observer is still null if building the renderer threw, and then there is
                // nothing to undo. destroyObserver takes the monitor this thread already holds,
                // which Java permits.
                if (previewLifecycleObserver != null) {
                    destroyObserver(previewLifecycleObserver);
                }
                return null;
            }
        }
    }

    /**
     * Binder death, a host message, replacement by a newer preview and a failure in call can all
     * reach this method. The destroyed flag makes any call after the first return at once.
     */
    private synchronized void destroyObserver(PreviewLifecycleObserver observer) {
        if (observer == null || observer.destroyed) {
            return;
        }

        observer.destroyed = true;
        if (Utilities.ATLEAST_R) {
            observer.renderer.getHostToken().unlinkToDeath(observer, 0);
        }

        // The renderer's destroy is posted to the main executor, not run while this lock is held.
        Executors.MAIN_EXECUTOR.execute(observer.renderer::destroy);
        // The entry is removed only if it still maps to this observer, so destroying an observer
        // never drops a different observer registered under the same token.
        if (mActivePreviews.get(observer.renderer.getHostToken()) == observer) {
            mActivePreviews.remove(observer.renderer.getHostToken());
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Several path-specific keys share the column name "name". update tells them apart only by the
     * URI path.
     */
    private static final String KEY_BACK_NAME = "name";
    private static final String KEY_DECORATOR_NAME = "name";
    private static final String KEY_MASK_NAME = "name";
    private static final String KEY_STRING_VALUE = "string_value";
    private static final String KEY_SHAPE_NAME = "name";
    private static final String KEY_STROKE_NAME = "name";

    private static final String PREFERENCE_BACK_NAME = "theme_icon_back_preview";
    private static final String PREFERENCE_DECORATOR_NAME = "theme_icon_decorator_preview";
    /**
     * Unlike the other preference keys, this one is written to the default shared preferences, not
     * through Utilities.getPrefs.
     */
    private static final String PREFERENCE_SHAPE_NAME = "internal_icon_shape_group";
    private static final String PREFERENCE_STROKE_NAME = "theme_icon_stroke_preview";
    private static final String PREFERENCE_COLOR_CFG = "theme_customization_overlay_packages";
    private static final String PREFERENCE_COLOR_CFG_PREVIEW = "theme_customization_overlay_packages_preview";
    private static final String PREFERENCE_MASK_NAME = "theme_icon_mask_preview";

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // update reports 1 row for a recognized path and 0 for any other.
        boolean bDone = false;
        switch (uri.getPath()){
            case "/icon_themed_preview": {
                // This path is acknowledged with a count of 1 but stores nothing.
                bDone = true;
                break;
            }
            case "/set_icon_themed":
            case "/icon_themed": {
                boolean isThemeIconSelected = values.getAsBoolean(KEY_BOOLEAN_VALUE);
                Utilities.getPrefs(getContext()).edit().putBoolean(KEY_THEMED_ICONS, isThemeIconSelected).apply();
                // Enabling sets the wallpaper-adapter theme package and empties
                // ThemeUtil.maskOutRect. Disabling sets the androidL package and an empty theme
                // file name. Both cases then clear the icon cache and request a restart.
                if (isThemeIconSelected) {
                    ThemeUtil.maskOutRect.setEmpty();
                    SettingData.setThemePackageName(getContext(), "com.welrovan.os14.launcher.wallpaper_adapter");
                } else {
                    SettingData.setThemePackageName(getContext(), "com.welrovan.os14.launcher.androidL");
                    SettingData.setThemeFileName(getContext(), "");
                }
                LauncherAppState.INSTANCE.get(getContext()).getIconCache().clear();
                Launcher.mNeedRestart = true;
                bDone = true;
                break;
            }
            case "/icon_back_name": {
                String pref = values.getAsString(KEY_BACK_NAME);
                // commit writes synchronously before returning, unlike the apply used for the
                // themed-icon flag.
                Utilities.getPrefs(getContext()).edit().putString(PREFERENCE_BACK_NAME, pref).commit();
                bDone = true;
                break;
            }
            case "/icon_decorator_name": {
                String pref = values.getAsString(KEY_DECORATOR_NAME);
                Utilities.getPrefs(getContext()).edit().putString(PREFERENCE_DECORATOR_NAME, pref).commit();
                bDone = true;
                break;
            }
            case "/icon_shape_name": {
                String pref = values.getAsString(KEY_SHAPE_NAME);
                MainThreadInitializedObject<LauncherAppState> las = LauncherAppState.INSTANCE;
                // The icon cache is cleared and destroyed before the new shape is stored.
                las.get(getContext()).getIconCache().clearAndDestroy();
                // use_icon_shape becomes false only for the exact value "none". A null value gives
                // true, because TextUtils.equals(null, "none") is false.
                PreferenceManager.getDefaultSharedPreferences(getContext())
                        .edit().putBoolean("use_icon_shape", !TextUtils.equals(pref, "none"))
                        .putString(PREFERENCE_SHAPE_NAME, pref).commit();
                bDone = true;
                break;
            }
            case "/icon_stroke_name": {
                String pref = values.getAsString(KEY_STROKE_NAME);
                Utilities.getPrefs(getContext()).edit().putString(PREFERENCE_STROKE_NAME, pref).commit();
                bDone = true;
                break;
            }
            case "/color_cfg": {
                Context context = getContext();
                String pref = values.getAsString(KEY_STRING_VALUE);
                // The new color config is stored first, then icons are rebuilt from it. The cache
                // is cleared, its color adapter gets the string with the default background and
                // foreground colors, model loading is reset, and a restart is requested.
                Utilities.getPrefs(getContext()).edit().putString(PREFERENCE_COLOR_CFG, pref).commit();
                MainThreadInitializedObject<LauncherAppState> las = LauncherAppState.INSTANCE;
                las.get(context).getIconCache().clearAndDestroy();
                las.get(context).getIconCache().updateColorAdapter(pref, IconColorOptions.defaultBgColor,
                        IconColorOptions.defaultFgColor);
                las.get(context).getModel().resetModelLoad();
                Launcher.mNeedRestart = true;
                bDone = true;
                break;
            }
            case "/color_cfg_preview": {
                String pref = values.getAsString(KEY_STRING_VALUE);
                // The preview variant is only stored, and query returns it under
                // /color_cfg_preview.
                Utilities.getPrefs(getContext()).edit().putString(PREFERENCE_COLOR_CFG_PREVIEW, pref).commit();
                bDone = true;
                break;
            }
            case "/icon_mask_name": {
                String pref = values.getAsString(KEY_MASK_NAME);
                Utilities.getPrefs(getContext()).edit().putString(PREFERENCE_MASK_NAME, pref).commit();
                bDone = true;
                break;
            }
        }
        return bDone ? 1 : 0;
    }

    @Override
    public final int delete(Uri url, String where, String[] selectionArgs) {
        // Deletion is not supported, so every call reports 0 rows.
        return 0;
    }

    /**
     * Ties a renderer's lifetime to its host, because both binder death and any callback message
     * route to destroyObserver.
     */
    private final class PreviewLifecycleObserver implements Handler.Callback,
            IBinder.DeathRecipient {

        public final PreviewSurfaceRenderer renderer;
        /**
         * Read and set only inside destroyObserver, under the provider's monitor.
         */
        public boolean destroyed = false;

        PreviewLifecycleObserver(PreviewSurfaceRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public final void binderDied() {
            destroyObserver(this);
        }

        @Override
        public final boolean handleMessage(Message message) {
            destroyObserver(this);
            // Returning true tells the Handler the message was handled.
            return true;
        }
    }
}

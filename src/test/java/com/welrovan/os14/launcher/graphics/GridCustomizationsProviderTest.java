/*
 * Tests the launcher's grid_control content provider as another app reaches it through a
 * ContentResolver, and checks what each update stores, whether it clears the icon cache and
 * whether it sets Launcher.mNeedRestart. setUp caches a red icon for APP and then gives the
 * package manager a blue one, so red means the cache was kept, and blue or a newly drawn
 * BitmapDrawable means it was cleared. The get_preview call is followed through
 * WindowManagerGlobal's windowless roots, one per preview shown for a host token. Two more tests
 * cover the preview context of FragmentWithPreview and the padding of a workspace drag picture.
 */
package com.welrovan.os14.launcher.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;

import androidx.preference.PreferenceManager;

import com.welrovan.os14.launcher.IconCache;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherAppState;
import com.welrovan.os14.launcher.LauncherModel;
import com.welrovan.os14.launcher.LauncherStartTest;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.ShowLauncher;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.compat.UserHandleCompat;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.theme.ThemeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

/** The grid and icon customisation provider as another program reaches it, the drag preview and the preview fragment. */
@RunWith(RobolectricTestRunner.class)
public class GridCustomizationsProviderTest {
    /**
     * Provider paths are added after this base, e.g. BASE + "icon_themed".
     */
    private static final String BASE = "content://com.welrovan.os14.launcher.grid_control/";
    /**
     * The app whose icon shows whether the icon cache was cleared.
     */
    private static final ComponentName APP = new ComponentName("com.example.maps", "com.example.maps.Main");

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private final SharedPreferences launcherPrefs = Utilities.getPrefs(context);
    /**
     * Set in setUp from the launcher's app state, so every test uses the same cache the provider
     * clears.
     */
    private IconCache iconCache;

    @Before
    public void setUp() {
        // mNeedRestart is static, so it is reset here to keep one test's restart request out of
        // the next.
        Launcher.mNeedRestart = false;
        iconCache = LauncherAppState.INSTANCE.get(context).getIconCache();
        setAppIcon(0xFFFF0000);
        // Caches the red icon; after the switch to blue, only a cleared cache gives blue.
        iconCache.getIcon(APP, UserHandleCompat.myUserHandle());
        setAppIcon(0xFF0000FF);
    }

    private void setAppIcon(int color) {
        shadowOf(context.getPackageManager()).addActivityIcon(APP, new ColorDrawable(color));
    }

    /** The colour of the app's icon as the icon cache hands it out: red until the cache is cleared. */
    private int cachedIconColor() {
        // The cast only holds for an unshaped, unthemed icon; after a themed or shaped reload the
        // cache gives a BitmapDrawable instead.
        return ((ColorDrawable) iconCache.getIcon(APP, UserHandleCompat.myUserHandle())).getColor();
    }

    /**
     * Booleans are stored as booleans and any other value is cast to String. The provider's count
     * is returned, with 1 for a handled path and 0 for an unknown one.
     */
    private int update(String path, String key, Object value) {
        ContentValues values = new ContentValues();
        if (value instanceof Boolean) values.put(key, (Boolean) value);
        else values.put(key, (String) value);
        return resolver.update(Uri.parse(BASE + path), values, null, null);
    }

    private String query(String path) {
        // Returns the first column of the first row; the cursor is closed on the way out, and an
        // empty cursor fails the test.
        try (Cursor c = resolver.query(Uri.parse(BASE + path), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    @Test
    public void themedIconSwitchChoosesTheWallpaperAdaptedThemeAndAsksForARestart() {
        // Made non-empty so the check below shows that switching themed icons on empties it.
        ThemeUtil.maskOutRect.set(1, 1, 4, 4);
        assertEquals(1, update("icon_themed", "boolean_value", true));
        assertEquals("1", query("icon_themed"));
        assertTrue(launcherPrefs.getBoolean("themed_icons", false));
        assertTrue(ThemeUtil.maskOutRect.isEmpty());
        // emptied: the icon is drawn anew, for the wallpaper-adapted theme
        assertTrue(iconCache.getIcon(APP, UserHandleCompat.myUserHandle()) instanceof BitmapDrawable);
        assertTrue(Launcher.mNeedRestart);

        // The set_ and get_ paths reach the same setting as icon_themed, and switching it off
        // falls back to the theme package checked below.
        assertEquals(1, update("set_icon_themed", "boolean_value", false));
        assertEquals("0", query("get_icon_themed"));
        assertEquals("com.welrovan.os14.launcher.androidL", SettingData.getThemePackageName(context));
        assertFalse(launcherPrefs.getBoolean("themed_icons", true));
        // The preview path answers done and stores nothing.
        assertEquals(1, update("icon_themed_preview", "boolean_value", true));
        assertEquals("0", query("icon_themed"));
    }

    @Test
    public void iconPartNamesAreStoredForThePreview() {
        String[][] paths = {{"icon_back_name", "theme_icon_back_preview"},
                {"icon_decorator_name", "theme_icon_decorator_preview"},
                {"icon_stroke_name", "theme_icon_stroke_preview"}, {"icon_mask_name", "theme_icon_mask_preview"}};
        for (String[] path : paths) {
            assertEquals(1, update(path[0], "name", path[0] + "_value"));
            assertEquals(path[0] + "_value", launcherPrefs.getString(path[1], null));
        }
        assertFalse(Launcher.mNeedRestart);
    }

    @Test
    public void iconShapeNameTurnsShapingOnForEveryShapeButNone() {
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals(1, update("icon_shape_name", "name", "circle"));
        assertTrue(defaults.getBoolean("use_icon_shape", false));
        assertEquals("circle", defaults.getString("internal_icon_shape_group", null));
        // emptied: the icon is drawn anew, cut to the shape
        assertTrue(iconCache.getIcon(APP, UserHandleCompat.myUserHandle()) instanceof BitmapDrawable);

        // "none" turns shaping off, and the cache is cleared again: the icon comes back as the
        // plain blue ColorDrawable rather than the cached red.
        assertEquals(1, update("icon_shape_name", "name", "none"));
        assertFalse(defaults.getBoolean("use_icon_shape", true));
        assertEquals(0xFF0000FF, cachedIconColor());
    }

    @Test
    public void colourConfigColoursTheIconsAndItsPreviewIsOnlyStored() {
        // With nothing stored, the preview config reads as an empty JSON object.
        assertEquals("{}", query("color_cfg_preview"));
        String preview = "{\"android.theme.customization.system_palette\":\"FF00FF00\"}";
        assertEquals(1, update("color_cfg_preview", "string_value", preview));
        assertEquals(preview, query("color_cfg_preview"));
        // Still red: storing the preview config leaves the cache as it was.
        assertEquals(0xFFFF0000, cachedIconColor());
        assertFalse(Launcher.mNeedRestart);

        String config = "{\"android.theme.customization.system_palette\":\"FF1B6EF3\","
                + "\"android.theme.customization.accent_color\":\"#FF8800\"}";
        assertEquals(1, update("color_cfg", "string_value", config));
        assertEquals(config, query("color_cfg"));
        // The palette without '#' ("FF1B6EF3") and the accent with '#' ("#FF8800", given full
        // alpha) are both read, as the background and foreground icon colours.
        assertEquals(0xFF1B6EF3, iconCache.getColorBg());
        assertEquals(0xFFFF8800, iconCache.getColorFg());
        assertEquals(0xFF0000FF, cachedIconColor());
        assertTrue(Launcher.mNeedRestart);
    }

    @Test
    public void unknownPathsAndOtherOperationsGiveNothing() {
        // "grid" is not a path this provider handles, yet getType below still answers with the
        // directory type.
        Uri unknown = Uri.parse(BASE + "grid");
        assertNull(resolver.query(unknown, null, null, null, null));
        assertEquals(0, update("grid", "name", "4x4"));
        assertEquals("vnd.android.cursor.dir/launcher_grid", resolver.getType(unknown));
        assertNull(resolver.insert(unknown, new ContentValues()));
        assertEquals(0, resolver.delete(unknown, null, null));
        assertNull(resolver.call(Uri.parse(BASE), "get_grid", null, new Bundle()));
    }

    private static ArrayList<ViewRootImpl> previews() {
        // Reads WindowManagerGlobal's private list of windowless roots by reflection; each preview
        // on show adds one root.
        return ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mWindowlessRoots");
    }

    /**
     * Asks for a 300 by 500 preview for the given host, then idles the model's worker looper and
     * the main looper so the preview is built before returning.
     */
    private Bundle getPreview(Binder hostToken) throws Exception {
        Bundle extras = new Bundle();
        extras.putBinder("host_token", hostToken);
        extras.putInt("width", 300);
        extras.putInt("height", 500);
        Bundle result = resolver.call(Uri.parse(BASE), "get_preview", null, extras);
        shadowOf(LauncherModel.sWorker.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void previewIsShownOncePerHostAndEndsWithItsCallbackMessage() throws Exception {
        int before = previews().size();
        Binder host = new Binder();
        Bundle first = getPreview(host);
        assertNotNull(first.getParcelable("surface_package"));
        assertEquals(before + 1, previews().size());
        // The new root is at index before, the end of the list as it stood.
        View shown = previews().get(before).getView();
        assertEquals(300, shown.getLayoutParams().width);
        assertTrue(shown.isAttachedToWindow());

        // The same host asking again gets a new preview in place of its first.
        Bundle second = getPreview(host);
        assertEquals(before + 1, previews().size());
        // A second request from the same host detaches the first preview's view and keeps one
        // root.
        assertFalse(shown.isAttachedToWindow());
        // The first preview's callback ends nothing more; the second's ends the preview.
        ((Message) first.getParcelable("callback")).replyTo.send(Message.obtain());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, previews().size());
        ((Message) second.getParcelable("callback")).replyTo.send(Message.obtain());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, previews().size());
    }

    @Test
    public void previewWithoutItsRequestGivesNothing() {
        // Without the extras bundle there is no host token or size, and the call returns null.
        assertNull(resolver.call(Uri.parse(BASE), "get_preview", null, null));
    }

    @Test
    public void fragmentTakesThePreviewContextOnceInPreviewMode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentWithPreview fragment = new FragmentWithPreview();
        activity.getFragmentManager().beginTransaction().add(fragment, "preview").commitNow();
        assertSame(activity, fragment.getContext());
        // A separate context from the same configuration, so assertSame can tell it from the
        // activity.
        Context preview = activity.createConfigurationContext(activity.getResources().getConfiguration());
        fragment.enterPreviewMode(preview);
        assertSame(preview, fragment.getContext());
    }

    @Test
    public void workspaceDragPadsTheIconsPictureByThePreviewPadding() throws Exception {
        SettingData.setIsFirstRunWelcome(context, false);
        Launcher launcher = LauncherStartTest.start();
        ViewGroup workspace = launcher.findViewById(R.id.workspace);
        // The long click on the first workspace child opens edit mode, before the app icon is
        // long-clicked to start a drag.
        workspace.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShowLauncher.settle();
        View icon = LauncherStartTest.labelled(workspace, context.getString(R.string.app_name));
        assertTrue(icon.performLongClick());
        ViewGroup dragLayer = launcher.findViewById(R.id.drag_layer);
        // The drag picture is added as the drag layer's last child.
        View picture = dragLayer.getChildAt(dragLayer.getChildCount() - 1);
        // The preview padding (2 px) is left around the icon, half on each side.
        assertEquals(icon.getWidth() + 2, picture.getLayoutParams().width);
        // For a 96 by 96 px icon the picture is laid out at 98 by 98.
        assertEquals(icon.getHeight() + 2, picture.getLayoutParams().height);
    }
}

package iconutil;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import iconshape.IconPackLoader;

/**
 * Whether icons are cut to a shape, and which: default preferences use_icon_shape and
 * internal_icon_shape_group, the keys the grid provider writes too.
 */
public final class IconShapeUtils {
    public static final String PREF_USE_ICON_SHAPE = "use_icon_shape";
    public static final String PREF_ICON_SHAPE = "internal_icon_shape_group";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setIconShapeEnabled(Context context, boolean enabled) {
        // commit writes synchronously, so the value is stored by the time this returns.
        prefs(context).edit().putBoolean(PREF_USE_ICON_SHAPE, enabled).commit();
    }

    public static boolean isIconShapeEnabled(Context context) {
        return prefs(context).getBoolean(PREF_USE_ICON_SHAPE, false);
    }

    public static void setIconShape(Context context, String key) {
        prefs(context).edit().putString(PREF_ICON_SHAPE, key).commit();
    }

    public static String getIconShape(Context context) {
        // With nothing saved the key is "squircle", which IconShapeCache draws in its default
        // branch.
        return prefs(context).getString(PREF_ICON_SHAPE, "squircle");
    }

    /** No icon packs are installed, so icons come from the launcher itself. */
    public static IconPackLoader getIconPackLoader(Context context) {
        // The context is not used.
        return iconpack.IconPackLoader.sDefault;
    }
}

package favorites;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrovan.os14.launcher.setting.data.SettingData;

import java.util.HashSet;
import java.util.Set;

import bean.ThemeBean;

/** The user's favourite themes and like counts, kept in preferences. */
public final class ThemeFavoriteUtils {
    private static final String FILE = "theme_favorites";

    public static void addFavorite(Context context, ThemeBean bean) {
        // addFavorite and removeFavorite edit the id set under "favorites", while setFavorite and
        // restore use per-id "favorite_" keys.
        mark(context, FILE, bean.id, true);
    }

    public static void removeFavorite(Context context, ThemeBean bean) {
        mark(context, FILE, bean.id, false);
    }

    public static void setFavorite(Context context, String id, boolean favorite) {
        // Mode 0 is MODE_PRIVATE.
        context.getSharedPreferences(FILE, 0).edit().putBoolean("favorite_" + id, favorite).apply();
    }

    public static void saveLikeCount(Context context, int count, String id) {
        context.getSharedPreferences(FILE, 0).edit().putInt("like_" + id, count).apply();
    }

    /** Puts the user's saved favourite flag and like count into a bean fresh from the feed. */
    public static void restore(Context context, ThemeBean bean) {
        SharedPreferences prefs = context.getSharedPreferences(FILE, 0);
        bean.isFavorite = prefs.getBoolean("favorite_" + bean.id, false);
        // The feed's count is the default, so a saved count wins only once one has been stored for
        // that id.
        bean.likeCount = prefs.getInt("like_" + bean.id, bean.likeCount);
    }

    public static String getThemePackageName(Context context) {
        return SettingData.getThemePackageName(context);
    }

    /** Adds an id to, or removes it from, the favourites set of a preferences file. */
    public static void mark(Context context, String file, String id, boolean add) {
        SharedPreferences prefs = context.getSharedPreferences(file, 0);
        // The returned set is copied before editing, since SharedPreferences does not allow
        // changing it in place.
        Set<String> ids = new HashSet<>(prefs.getStringSet("favorites", new HashSet<>()));
        if (add) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
        prefs.edit().putStringSet("favorites", ids).apply();
    }
}

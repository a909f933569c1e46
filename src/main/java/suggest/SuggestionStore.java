/*
 * Keeps the last wallpaper feed both as JSON text and as parsed items, in volatile static fields
 * that setWallpaperData replaces together. Favourites live in the wallpaper_favorites preference
 * file, marked by package name through ThemeFavoriteUtils or written directly as favorite_ plus an
 * id.
 */
package suggest;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;

import bean.ThemeItemInfo;
import favorites.ThemeFavoriteUtils;

/** The store's wallpaper feed as last fetched, and the user's favourite wallpapers. */
public final class SuggestionStore {
    private static final String FILE = "wallpaper_favorites";
    /**
     * Empty until the first setWallpaperData call.
     */
    static volatile String wallpaperData = "";
    /** The feed's wallpapers as last fetched. */
    public static volatile Collection<ThemeItemInfo> allWallpapers = new ArrayList<>();

    public static String getWallpaperData() {
        return wallpaperData;
    }

    public static void setWallpaperData(String json) {
        wallpaperData = json;
        // The text is stored before the list, so a reader between the two writes can see new text
        // with the old list.
        allWallpapers = parseWallpapers(json);
    }

    public static Collection<ThemeItemInfo> parseWallpapers(String json) {
        ArrayList<ThemeItemInfo> list = new Gson().fromJson(json, new TypeToken<ArrayList<ThemeItemInfo>>() {}.getType());
        // Gson gives null for empty JSON, so that case yields an empty list instead of null.
        return list == null ? new ArrayList<>() : list;
    }

    public static void addFavorite(Context context, ThemeItemInfo info) {
        ThemeFavoriteUtils.mark(context, FILE, info.packageName, true);
    }

    public static void removeFavorite(Context context, ThemeItemInfo info) {
        ThemeFavoriteUtils.mark(context, FILE, info.packageName, false);
    }

    public static void setFavorite(Context context, String id, boolean favorite) {
        // Mode 0 is MODE_PRIVATE; id abc is stored under key favorite_abc.
        context.getSharedPreferences(FILE, 0).edit().putBoolean("favorite_" + id, favorite).apply();
    }

    public static void setFavoriteState(Context context, String id, boolean favorite) {
        setFavorite(context, id, favorite);
    }

    public static boolean isFavorite(Context context, String id) {
        return context.getSharedPreferences(FILE, 0).getBoolean("favorite_" + id, false);
    }
}

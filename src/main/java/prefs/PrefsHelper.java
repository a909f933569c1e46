package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named-file preferences: each value lives in the preference file the caller names.
 */
public final class PrefsHelper {
    private final Context context;

    private PrefsHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    private SharedPreferences file(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String file, long def, String key) {
        return file(file).getLong(key, def);
    }

    public void putLong(String file, long value, String key) {
        file(file).edit().putLong(key, value).apply();
    }

    public void putBoolean(String file, String key, boolean value) {
        file(file).edit().putBoolean(key, value).apply();
    }
}

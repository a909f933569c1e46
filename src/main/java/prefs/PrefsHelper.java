package prefs;

import android.content.Context;

/** Values kept in named preference files. */
public class PrefsHelper {
    private static PrefsHelper sInstance;
    private final Context mContext;

    private PrefsHelper(Context context) {
        mContext = context;
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) sInstance = new PrefsHelper(app);
        return sInstance;
    }

    public void putBoolean(String prefsFile, String key, boolean value) {
        mContext.getSharedPreferences(prefsFile, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}

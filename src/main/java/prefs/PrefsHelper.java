package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import worker.JobRunner;

/**
 * Named-file preferences: each value lives in the preference file the caller names.
 */
public final class PrefsHelper {
    private final Context context;

    private PrefsHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PrefsHelper getInstance(Context context) {
        // Each call makes a new helper, but all of them open the same application preference
        // files.
        return new PrefsHelper(context);
    }

    /** Runs work after the background jobs handed in before it ({@link JobRunner}). */
    public static Executor get(Context context) {
        // The context is not used; every executor returned hands work to the same JobRunner.
        return JobRunner::execute;
    }

    private SharedPreferences file(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Here def comes before key.
     */
    public long getLong(String file, long def, String key) {
        return file(file).getLong(key, def);
    }

    public void putLong(String file, long value, String key) {
        file(file).edit().putLong(key, value).apply();
    }

    public void putBoolean(String file, String key, boolean value) {
        file(file).edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String file, String key, boolean def) {
        return file(file).getBoolean(key, def);
    }

    /**
     * The arguments come in a different order from putLong and putBoolean: value, then file, then
     * key.
     */
    public void putInt(int value, String file, String key) {
        file(file).edit().putInt(key, value).apply();
    }

    /** How often the premium rate prompt was asked for (launcher_extra_pre_name, show_prime_rate_click). */
    public int getRatePromptCount() {
        return file("launcher_extra_pre_name").getInt("show_prime_rate_click", 0);
    }
}

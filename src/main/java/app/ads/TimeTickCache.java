package app.ads;

import java.util.HashMap;

/**
 * Stores the time of the last tick-view update. The map is static and unsynchronised, so use it
 * from a single thread.
 */
public final class TimeTickCache {

    public static final int UNSET = 0;

    private static final HashMap<String, Long> updateTimes = new HashMap<>();

    // Two further maps are created but never kept
    static {
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * Removing when nothing is recorded is a no-op.
     */
    public static void removeUpdateTime() {
        String key = "updateTimeTickView";
        Long updateTime = updateTimes.get(key);
        if (updateTime != null) {
            // The elapsed time is computed but not used
            long diff = System.currentTimeMillis() - updateTime;
        }
        updateTimes.remove(key);
    }

    public static void recordUpdateTime() {
        updateTimes.put("updateTimeTickView", System.currentTimeMillis());
    }
}

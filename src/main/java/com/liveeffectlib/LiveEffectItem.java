package com.liveeffectlib;

/** An effect the user can pick: its icon and its name. */
public class LiveEffectItem {
    /**
     * Held but never read back; only the name has a getter.
     */
    private final int iconRes;
    private final String name;

    public LiveEffectItem(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

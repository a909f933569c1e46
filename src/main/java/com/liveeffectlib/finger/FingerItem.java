package com.liveeffectlib.finger;

import com.liveeffectlib.LiveEffectItem;

/**
 * A finger effect: the frames its particles are drawn with and its effect type, which
 * FingerEffectRenderer reads as its motion mode (1 unless set).
 */
public class FingerItem extends LiveEffectItem {
    private final int[] resourceIds;
    private String[] imagePaths;
    /**
     * 1 is the motion mode FingerEffectRenderer gets when setEffectType is never called.
     */
    private int effectType = 1;

    /** frameResIds may be null: the effect then draws nothing. */
    public FingerItem(int iconRes, String name, int[] frameResIds) {
        super(iconRes, name);
        this.resourceIds = frameResIds;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    /** Built-in effects draw resource frames; an effect of image files would carry paths. */
    public boolean useResources() {
        // Only imagePaths decides: while it is null, resource frames are used, whatever
        // resourceIds holds.
        return imagePaths == null;
    }

    public int[] getResourceIds() {
        return resourceIds;
    }

    public String[] getImagePaths() {
        return imagePaths;
    }
}

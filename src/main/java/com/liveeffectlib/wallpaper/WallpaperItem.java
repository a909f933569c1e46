package com.liveeffectlib.wallpaper;

import java.io.Serializable;

/** A live wallpaper: its name, its picture (thumbnail and full) and the finger effect played over it. */
public class WallpaperItem implements Serializable {
    public String name;
    public String thumbUrl;
    public String url;
    /**
     * Matched by name against EffectList's items; no match plays no effect.
     */
    public String effect;
}

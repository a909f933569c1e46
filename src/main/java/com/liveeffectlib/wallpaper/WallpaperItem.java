package com.liveeffectlib.wallpaper;

import java.io.Serializable;

/** A live wallpaper. */
public class WallpaperItem implements Serializable {
}

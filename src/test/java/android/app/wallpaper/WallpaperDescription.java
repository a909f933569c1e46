package android.app.wallpaper;

/**
 * Test classpath only: an API 36 class that Robolectric 4.18.1's WallpaperManager shadow names in
 * its method signatures. Android SDK 35 lacks it, and without it WallpaperManager cannot load.
 */
public final class WallpaperDescription {
}

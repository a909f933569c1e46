/*
 * Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class
 * in its method signatures, so on SDK 35 (which lacks it) WallpaperManager cannot even be loaded.
 * This empty class lets the shadow load; the app never uses it.
 */
package android.app.wallpaper;

/**
 * Only the package and class name matter for loading. No members are needed.
 */
public final class WallpaperDescription {
}

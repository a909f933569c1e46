/*
 * Redraws every row of the fragment's wallpaper list from its backing data.
 */
package app.themestore

class AdapterRefreshCoroutine(private val fragment: WallpaperDetailChildFragment) {
    suspend operator fun invoke() {
        fragment.adapter.notifyDataSetChanged()
    }
}

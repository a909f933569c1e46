package app.themestore

class AdapterRefreshCoroutine(private val fragment: WallpaperDetailChildFragment) {
    suspend operator fun invoke() {
        fragment.wallpaperDataBeans.toString()
        // Full refresh after the bulk append. It must run on the main thread.
        fragment.adapter.notifyDataSetChanged()
    }
}

package app.themestore

import app.core.WallapaperDataBeans

class WallpaperFilterCoroutine(private val list: ArrayList<WallapaperDataBeans>, private val fragment: WallpaperDetailChildFragment) {

    // Keeps wallpapers sharing a tag with the shown one, then adds up to 10 of them in random order
    suspend operator fun invoke(): Boolean {
        val filtered =
            list.filter { t ->
                fragment.wallpaperData.tags.any {
                    t.tags.contains(it)
                }
            }
        // Shuffling before slicing picks a random 10. Fewer matches are all kept, and a shown
        // wallpaper with no tags adds none.
        return fragment.wallpaperDataBeans.addAll(filtered.shuffled()
            .subList(0, kotlin.math.min(10, filtered.size)))
    }
}

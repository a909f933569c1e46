/*
 * When run, sets the preview item's progress bar to the stored value.
 */
package app.store.action

import com.welrovan.theme.store.view.WallpaperPreviewItemView

class PreviewProgressUpdater(val progress: Int, val item: WallpaperPreviewItemView) : Runnable {
    override fun run() {
        item.binding.progressBar.progress = progress
    }
}

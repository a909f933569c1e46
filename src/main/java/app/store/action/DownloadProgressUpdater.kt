/*
 * Applies one progress value to both the download button, with an empty label, and the preview
 * item's progress bar.
 */
package app.store.action

import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton

class DownloadProgressUpdater(val progressButton: DownloadProgressButton, val progress: Int, val item: WallpaperPreviewItemView) : Runnable {
    override fun run() {
        progressButton.showProgress("", progress)
        item.binding.progressBar.progress = progress
    }
}

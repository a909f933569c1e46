/*
 * Wraps each progress report in a DownloadProgressUpdater and hands it to runOnUiThread, so the
 * progress button and the preview item's bar change on the UI thread whatever thread reports.
 */
package app.store.action

import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton
import download.ProgressCallback

class DownloadProgressCallback(val activity: WallpaperDetailPagerActivity, val progressButton: DownloadProgressButton, val item: WallpaperPreviewItemView) : ProgressCallback {
    override fun progress(progress: Int) {
        activity.runOnUiThread(
            DownloadProgressUpdater(progressButton, progress, item)
        )
    }
}

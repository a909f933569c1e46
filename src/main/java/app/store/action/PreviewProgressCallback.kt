/*
 * Hands each progress report to runOnUiThread as a PreviewProgressUpdater, so only the preview
 * item's progress bar is updated, on the UI thread.
 */
package app.store.action

import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import download.ProgressCallback

class PreviewProgressCallback(val activity: WallpaperDetailPagerActivity, val item: WallpaperPreviewItemView) : ProgressCallback {
    override fun progress(progress: Int) {
        activity.runOnUiThread(
            PreviewProgressUpdater(progress, item)
        )
    }
}

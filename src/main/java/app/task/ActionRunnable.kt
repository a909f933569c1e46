/*
 * Runs one of four tasks picked by the fixed action index, casting the stored target to the type
 * that task needs. A mismatched target makes run throw ClassCastException.
 */
package app.task

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.welrovan.os14.launcher.blur.BlurWallpaperProvider
import com.welrovan.os14.launcher.graphics.PreviewSurfaceRenderer
import folder.FolderView

// Shared runnable; the action index selects which target task runs
class ActionRunnable(
    val target: Any,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {

            0 -> {
                val activity = target as TestSuiteActivity
                TestSuiteActivity.a(activity)
            }

            1 -> {
                val runnable = target as BlurWallpaperProvider
                BlurWallpaperProvider.runTask(runnable)
            }

            2 -> {
                val runnable = target as PreviewSurfaceRenderer
                PreviewSurfaceRenderer.runTask(runnable)
            }

            else -> {
                // Every index other than 0 to 2 reloads the target as a FolderView.
                val renderer = target as FolderView
                renderer.reload()
            }
        }
    }
}

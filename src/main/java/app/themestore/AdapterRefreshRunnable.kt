package app.themestore

/**
 * Rebinds every pager page and the preview grid, whose icons were just drawn again; throws if the
 * pager has no adapter.
 */
class AdapterRefreshRunnable(val fragment: ThemePreviewConfigFragment) : Runnable {
    override fun run() {
        (fragment.binding.shapePager.adapter)!!.notifyDataSetChanged()
        fragment.adapter.notifyDataSetChanged()
    }
}

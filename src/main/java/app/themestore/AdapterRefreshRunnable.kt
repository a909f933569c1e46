package app.themestore

/**
 * Rebinds every pager page, and throws if the pager has no adapter.
 */
class AdapterRefreshRunnable(val fragment: ThemePreviewConfigFragment) : Runnable {
    override fun run() {
        (fragment.binding.shapePager.adapter)!!.notifyDataSetChanged()
    }
}

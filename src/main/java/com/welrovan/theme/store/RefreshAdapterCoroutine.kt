package com.welrovan.theme.store

// Coroutine body run from ThemePreviewActivity.updateThemeConfig that refreshes the preview adapter.
internal class RefreshAdapterCoroutine(
    private val activity: ThemePreviewActivity
) {
    /**
     * Refreshes the activity's current adapter at the time it runs.
     */
    fun execute() {
        activity.adapter.notifyDataSetChanged()
    }
}

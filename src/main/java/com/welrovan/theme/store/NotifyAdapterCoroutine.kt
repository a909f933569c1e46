package com.welrovan.theme.store

// Coroutine body run from ThemeDetailActivity.onCreate that refreshes the list adapter.
internal class NotifyAdapterCoroutine(
    private val adapter: ThemeDetailActivity.ThemeListAdapter
) {
    /**
     * Called on the adapter given at construction.
     */
    fun execute() {
        adapter.notifyDataSetChanged()
    }
}

/*
 * Holds one row's position and holder from bind time, so a click forwards them to the adapter's
 * static button handler.
 */
package app.store.adapter

import android.view.View

class DownloadClickListener(
    private val adapter: DownloadListAdapter,
    private val position: Int,
    private val holder: DownloadListAdapter.BindingViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) = DownloadListAdapter.handleButtonClick(adapter, position, holder)
}

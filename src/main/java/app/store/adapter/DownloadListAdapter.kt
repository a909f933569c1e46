/*
 * Lists ThemeItemInfo rows inflated from the theme_item layout, each with a DownloadProgressButton
 * that shows the item's name. Binding attaches a DownloadClickListener that holds the adapter, the
 * row position and the holder. handleButtonClick turns such a click into onDownloadClick on the
 * listener given to setListener, and it passes the row's own button along with the position.
 */
package app.store.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.R
import com.liveeffectlib.views.DownloadProgressButton
import databinding.ThemeItemBinding
import bean.ThemeItemInfo

class DownloadListAdapter(private val context: Context, private val items: ArrayList<ThemeItemInfo>) : RecyclerView.Adapter<DownloadListAdapter.BindingViewHolder>() {

    /**
     * This listener is optional; while it is null, button clicks are dropped.
     */
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onDownloadClick(position: Int, v: DownloadProgressButton)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ThemeItemBinding>(
            LayoutInflater.from(context), R.layout.theme_item, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The row's button shows its item's name; a recycled row gets the new name.
        holder.binding.progress.text = items[position].name
        // The position is captured at bind time and stays as bound until the row is bound again.
        holder.binding.progress.setOnClickListener(DownloadClickListener(this, position, holder))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class BindingViewHolder(val binding: ThemeItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun handleButtonClick(adapter: DownloadListAdapter, position: Int, holder: BindingViewHolder) {
            adapter.listener?.onDownloadClick(position, holder.binding.progress)
        }
    }
}

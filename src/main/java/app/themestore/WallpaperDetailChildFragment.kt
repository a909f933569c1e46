/*
 * Shows one wallpaper's detail, with its like count, id and a favorite star, above a two-column
 * staggered grid of related wallpapers. onCreateView reads the wallpaper from the arguments and
 * wires the list. It then copies the stored wallpaper list and filters it on the IO dispatcher
 * through WallpaperFilterCoroutine, which fills wallpaperDataBeans. When that job ends,
 * AdapterRefreshCoroutine rebinds the list on the main dispatcher. The fragment is its own
 * MainScope, so both jobs belong to it and are cancelled in onDestroy.
 */
package app.themestore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.ActionClickListener
import app.store.action.DispatchClickListener
import app.core.WallapaperDataBeans
import app.effect.SuggestionStore
import com.bumptech.glide.Glide
import databinding.ImageTextListBinding
import databinding.WallpaperFeedItemViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class WallpaperDetailChildFragment : Fragment(), CoroutineScope by MainScope() {
    lateinit var wallpaperData: WallapaperDataBeans
    private val itemDecoration: GridSpacingItemDecoration = GridSpacingItemDecoration()
    /**
     * Two spans; the second argument 1 is StaggeredGridLayoutManager.VERTICAL.
     */
    private val layoutManager: StaggeredGridLayoutManager = StaggeredGridLayoutManager(2, 1)
    lateinit var binding: ImageTextListBinding
    val adapter: WallpaperAdapter = WallpaperAdapter()
    /**
     * Filled off the main thread by WallpaperFilterCoroutine and read by WallpaperAdapter; rows
     * appear only after the refresh that follows the filter job.
     */
    val wallpaperDataBeans: ArrayList<WallapaperDataBeans> =
        ArrayList<WallapaperDataBeans>()

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val args: Bundle = requireArguments()
        // Throws if the arguments hold no serialized WallapaperDataBeans under this key.
        wallpaperData = args.getSerializable("wallpaper_data") as WallapaperDataBeans
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_wp_detail_fragment,
            viewGroup,
            false
        )
        // Cleared so a recreated view does not keep earlier results, since the filter appends to
        // this list.
        wallpaperDataBeans.clear()
        binding.itemList.adapter = adapter
        binding.itemList.layoutManager = layoutManager
        binding.itemList.addItemDecoration(itemDecoration)
        // Re-read from SuggestionStore because the serialized bean may carry an older flag.
        wallpaperData.isFavorite = SuggestionStore.isFavorite(context, wallpaperData.id)
        binding.iconView.setImageResource(if (wallpaperData.isFavorite) R.drawable.btn_star_big_on else R.drawable.btn_star_big_off)
        binding.iconView.setOnClickListener(ActionClickListener(this, 3))
        binding.titleText.text = wallpaperData.likeCount.toString()
        binding.descriptionText.text = wallpaperData.id
        // A copy is handed to the IO job so the filter iterates its own list rather than the
        // store's.
        val allSuggestions = ArrayList(SuggestionStore.allWallpapers)
        wallpaperData.tags.toString()
        // The async result is never awaited; invokeOnCompletion runs when the job ends, whether it
        // finished, failed or was cancelled, and then launches the refresh, which a cancelled
        // scope does not start.
        async(Dispatchers.IO) {
            WallpaperFilterCoroutine(
                allSuggestions,
                this@WallpaperDetailChildFragment
            )()
        }.invokeOnCompletion {
            launch(Dispatchers.Main) {
                AdapterRefreshCoroutine(this@WallpaperDetailChildFragment)()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The filter jobs end with the fragment.
        cancel()
    }

    inner class WallpaperAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val itemBinding: WallpaperFeedItemViewBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.wallpaper_feed_item_view,
                    viewGroup,
                    false
                )
            return WallpaperViewHolder(itemBinding)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            val wallpaperViewHolder = viewHolder as WallpaperViewHolder
            // Position i indexes wallpaperDataBeans directly, matching getItemCount.
            val bean = wallpaperDataBeans[i]
            val binding: WallpaperFeedItemViewBinding = wallpaperViewHolder.getBinding()
            binding.likeCountText.text = bean.likeCount.toString()
            binding.newLabel.visibility = if (bean.isNew) View.VISIBLE else View.GONE
            val isImageUrl = bean.thumbUri.isNotEmpty()

            val imageView = binding.wallpaperImage
            // An empty thumbUri skips the load and leaves the image view as it was.
            if (isImageUrl) {
                Glide.with(context!!).load(bean.thumbUri).apply(ThumbOptions(imageView))
                    .into(ThumbLoadCallback(this@WallpaperDetailChildFragment, binding, imageView).build())
            }

            val layoutParams = binding.root.layoutParams
            // Wraps the existing params, or creates MATCH_PARENT ones, so the row always carries
            // StaggeredGridLayoutManager params.
            val staggeredGridLayoutParams = if (layoutParams != null) {
                StaggeredGridLayoutManager.LayoutParams(layoutParams)
            } else {
                StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT
                )
            }
            binding.root.layoutParams = staggeredGridLayoutParams
            imageView.setOnClickListener(DispatchClickListener(this@WallpaperDetailChildFragment, bean, 1))
            // Re-read on each bind, so a favorite changed elsewhere shows when the row is rebound.
            bean.isFavorite = SuggestionStore.isFavorite(context, bean.id)
            val btnStar: ImageView = binding.favoriteButton
            btnStar.setImageResource(if (bean.isFavorite) R.drawable.btn_star_big_on else R.drawable.btn_star_big_off)
            btnStar.setOnClickListener(
                FavoriteClickListener(
                    bean,
                    binding,
                    this@WallpaperDetailChildFragment
                )
            )
        }

        override fun getItemCount(): Int {
            return wallpaperDataBeans.size
        }
    }

    class WallpaperViewHolder(private val binding: WallpaperFeedItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): WallpaperFeedItemViewBinding {
            return binding
        }

    }

    companion object {
        @JvmField
        val initialValue = 0
    }
}

/*
 * Toggles one wallpaper's favorite state when its star is tapped: it swaps the star icon, adds or
 * removes the bean in SuggestionStore's favorites and stores the new flag there, then flips the
 * bean's own flag.
 */
package app.themestore

import android.view.View
import app.core.WallapaperDataBeans
import app.effect.SuggestionStore
import databinding.WallpaperFeedItemViewBinding

class FavoriteClickListener(val bean: WallapaperDataBeans, val binding: WallpaperFeedItemViewBinding, val fragment: WallpaperDetailChildFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (bean.isFavorite) {
            binding.favoriteButton.setImageResource(R.drawable.btn_star_big_off)
            SuggestionStore.removeFavorite(fragment.context, bean)
            SuggestionStore.setFavoriteState(fragment.context, bean.id, false)
        } else {
            binding.favoriteButton.setImageResource(R.drawable.btn_star_big_on)
            SuggestionStore.addFavorite(fragment.context, bean)
            SuggestionStore.setFavoriteState(fragment.context, bean.id, true)
        }
        // Flipped last so the branch above acts on the state before the tap.
        bean.isFavorite = !bean.isFavorite
    }
}

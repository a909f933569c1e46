/*
 * Dispatches a click to one of seven handlers by the fixed action index, casting the stored target
 * to the type that action expects. Action 1 decides between previewing a theme, opening the prime
 * screen or downloading the theme. Action 2 toggles a favorite on the preview screen, keeping the
 * bean, icon, storage and count text in step. The other branches navigate back or open search or
 * store screens, and any index outside 0 to 5 goes to the videoclip MainActivity handler.
 */
package app.store.click

import android.content.Intent
import android.view.View
import com.example.search.SearchActivity
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.fragment.WallpaperFragment
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.videoclip.MainActivity
import favorites.ThemeFavoriteUtils
import app.themestore.ThemePreviewConfigFragment

// Shared click listener; the action index selects which target handler runs
class StoreClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {

            0 -> {
                val activity = target as SearchActivity
                SearchActivity.handleOtherClick(activity)
            }

            1 -> {
                val activity = target as ThemeDetailActivity
                // A downloaded theme always goes straight to the preview screen; the prime and
                // download checks apply only before download.
                if (activity.isDownloaded()) {
                    ThemePreviewActivity.Starter.start(
                        activity,
                        activity.getBean()
                    )
                } else {
                    // Prime themes open the prime screen for users without prime access
                    if (activity.getBean().isPrime &&
                        !KKStoreTabHostActivity.isPrimeUser(activity)
                    ) {
                        // setPackage limits the implicit action to components in this app's own
                        // package.
                        val intent = Intent("com.welrovan.PrimeActivity")
                        intent.setPackage(activity.packageName)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            // If the prime screen cannot be started, the click still leads to a
                            // download of the theme.
                            activity.startDownload()
                            e.printStackTrace()
                        }
                    } else if (activity.getBinding().downloadButton.getState() == 0)
                        activity.startDownload()
                }
            }

            2 -> {
                val activity = target as ThemePreviewActivity
                activity.getBean().let {
                    // Unlike the detail screen handler, this flips the flag first, and the branch
                    // tests the new value. Example: a favorite with likeCount 3 becomes a
                    // non-favorite with count 2 and the star off, removeFavorite runs, and then
                    // the count 2 and the flag false are saved.
                    it.isFavorite = !it.isFavorite
                    if (it.isFavorite) {
                        it.likeCount++
                        activity.getBinding().favoriteIcon.setImageResource(R.drawable.btn_star_big_on)
                        ThemeFavoriteUtils.addFavorite(activity, activity.getBean())
                    } else {
                        it.likeCount--
                        activity.getBinding().favoriteIcon.setImageResource(R.drawable.btn_star_big_off)
                        ThemeFavoriteUtils.removeFavorite(activity, activity.getBean())
                    }
                    ThemeFavoriteUtils.saveLikeCount(
                        activity,
                        it.likeCount,
                        it.id
                    )
                    ThemeFavoriteUtils.setFavorite(
                        activity,
                        it.id,
                        it.isFavorite
                    )
                    activity.getBinding().favoriteCount.text = it.likeCount.toString()
                }
            }

            3 -> {
                val fragment = target as ThemePreviewConfigFragment
                fragment.requireActivity().onBackPressed()
            }

            4 -> {
                val fragment = target as WallpaperFragment
                val activity = fragment.requireActivity()
                // The "wallpaper" argument differs from the "theme" argument passed when the same
                // search launcher is started from ThemeFragment.
                ThemeSearchMainActivity.SearchLauncher.start(activity, "wallpaper")
            }

            5 -> {
                val feedView = target as LiveWallpaperFeedView
                KKStoreTabHostActivity.launch(
                    "LIVE_WALLPAPER",
                    feedView.context,
                    false,
                    0
                )
            }

            else -> {
                val activity = target as MainActivity
                MainActivity.handleClick(activity)
            }
        }
    }
}

/*
 * Dispatches a click to one of eight handlers picked by the fixed action index, and each handler
 * casts the stored target to its own type. Most branches hand the target to a static handler, or
 * close or open a screen. Action 3 toggles a theme favorite and keeps the bean, the star icon, the
 * stored favorite data and the count text in step. Action 5 builds and shows a color picker for
 * the preview config fragment. Any index outside 0 to 6 is handled as a videoclip MainActivity.
 */
package app.store.click

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.example.search.SearchActivity
import com.welrovan.os14.launcher.PrimeSubsectionActivity
import com.welrovan.os14.launcher.R
import com.welrovan.os14.notificationtoolbar.NotificationToolbarMoreActivity
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemePreviewActivity
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.liveeffectlib.ui.ColorPickerDialog
import com.videoclip.MainActivity
import com.weather.widget.WidgetWeatherActivity
import favorites.ThemeFavoriteUtils
import app.themestore.ShapeColorPickListener
import app.themestore.ThemePreviewConfigFragment

// Shared click listener; the action index selects which target handler runs
class DetailClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {

            0 -> {
                val searchActivity = target as SearchActivity
                SearchActivity.handleClick(searchActivity)
            }

            1 -> {
                val activity = target as PrimeSubsectionActivity
                activity.finish()
            }

            2 -> {
                val toolbarMoreActivity = target as NotificationToolbarMoreActivity
                NotificationToolbarMoreActivity.handleClick(toolbarMoreActivity)
            }

            3 -> {
                val themeDetailActivity = target as ThemeDetailActivity
                // The branch reads the old favorite flag, and the flag is flipped only at the end,
                // after the count, icon and storage reflect the new state. Example: a theme that
                // is not a favorite, with likeCount 5, goes to 6 with the star on, then
                // addFavorite and setFavorite true run, the count 6 is saved, the text shows 6,
                // and isFavorite becomes true.
                if (themeDetailActivity.getBean().isFavorite) {
                    themeDetailActivity.getBean().likeCount -= 1
                    themeDetailActivity.getBinding().favoriteIcon.setImageResource(R.drawable.btn_star_big_off)
                    ThemeFavoriteUtils.removeFavorite(
                        themeDetailActivity,
                        themeDetailActivity.getBean()
                    )
                    ThemeFavoriteUtils.setFavorite(
                        themeDetailActivity,
                        themeDetailActivity.getBean().id,
                        false
                    )
                } else {
                    themeDetailActivity.getBean().likeCount += 1
                    themeDetailActivity.getBinding().favoriteIcon.setImageResource(R.drawable.btn_star_big_on)
                    ThemeFavoriteUtils.addFavorite(
                        themeDetailActivity,
                        themeDetailActivity.getBean()
                    )
                    ThemeFavoriteUtils.setFavorite(
                        themeDetailActivity,
                        themeDetailActivity.getBean().id,
                        true
                    )
                }
                // This runs after both branches, so the adjusted count is stored whichever way the
                // toggle went.
                ThemeFavoriteUtils.saveLikeCount(
                    themeDetailActivity,
                    themeDetailActivity.getBean().likeCount,
                    themeDetailActivity.getBean().id
                )
                themeDetailActivity.getBinding().favoriteCount.text = themeDetailActivity.getBean().likeCount.toString()
                themeDetailActivity.getBean().isFavorite = !themeDetailActivity.getBean().isFavorite
            }

            4 -> {
                val previewActivity = target as ThemePreviewActivity
                previewActivity.finish()
            }

            5 -> {
                val fragment = target as ThemePreviewConfigFragment
                val colorDialog = ColorPickerDialog()
                colorDialog.setStyle(
                    R.style.ColorPickerDialogStyle,
                    R.style.ColorPickerDialogStyle
                )
                // The arguments carry the title string id, a grid of 4 columns and a size of 0.
                // They are set before show, so the dialog has them when it is created.
                val bundle = Bundle()
                bundle.putInt("title_id", R.string.shape_color_title)
                bundle.putInt("columns", 4)
                bundle.putInt("size", 0)
                colorDialog.setArguments(bundle)

                colorDialog.setColors(
                    Color.WHITE,
                    ColorPickerDialog.COLORS
                )
                // requireActivity throws if the fragment is detached, so the dialog can only be
                // shown from an attached fragment.
                colorDialog.show(
                    fragment.requireActivity().fragmentManager,
                    "colorDialog"
                )
                colorDialog.setListener(ShapeColorPickListener(fragment))
            }

            6 -> {
                val view = target as ToolboxWeatherView
                // Both calls use the same view. The first starts the weather activity from the
                // view's context, and the second passes the view to handleViewClick.
                WidgetWeatherActivity.start(view.context)
                WidgetWeatherActivity.handleViewClick(view)
            }

            else -> {
                val activity = target as MainActivity
                MainActivity.handleOtherClick(activity)
            }
        }
    }
}

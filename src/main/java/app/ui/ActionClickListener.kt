/*
 * A single click listener whose attribute picks the action, with mBindView cast to the type that
 * action expects; a mismatched pair throws ClassCastException on click. Codes 0 to 4 finish an
 * edit activity, pass the click to ThemeDownloadHelper, step back from search, toggle a theme
 * favorite and launch KKStoreTabHostActivity. Any other code is forwarded to the clock widget.
 */
package app.ui

import android.content.Context
import android.view.View
import app.store.data.SuggestionStore
import app.themestore.ThemeDetailFragment
import com.welrovan.editlib.EditInfoActivity
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.ThemeDownloadHelper
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.weather.widget.LiuDigtalClock

// attribute selects which click action runs on the bound object
class ActionClickListener(val mBindView: Any, val attribute: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (attribute) {
            0 -> {
                (mBindView as EditInfoActivity).finish()
            }
            1 -> {
                ThemeDownloadHelper.handleClick(this.mBindView as ThemeDownloadHelper?)
            }
            2 -> {
                val themeSearchMainActivity = mBindView as ThemeSearchMainActivity
                // When text is present, the click only clears it and swaps the result view for the
                // history view. A second click on the now empty field finishes the activity.
                if (themeSearchMainActivity.binding.editText.text.isNotEmpty()) {
                    themeSearchMainActivity.binding.editText.setText("")
                    themeSearchMainActivity.binding.searchResultView.visibility = View.GONE
                    themeSearchMainActivity.binding.searchHistoryView.visibility = View.VISIBLE
                    return
                }
                themeSearchMainActivity.finish()
            }
            3 -> {
                (mBindView as ThemeDetailFragment).let {
                    // The branch reads the old isFavorite, and the flag is flipped only
                    // afterwards. For example, a favorite with count 5 gets the off star, is
                    // removed from the store, and shows 4.
                    if (it.getThemeInfo().isFavorite) {
                        it.getBinding().iconView.setImageResource(R.drawable.btn_star_big_off)
                        SuggestionStore.removeFavorite(it.context, it.getThemeInfo())
                        SuggestionStore.setFavorite(it.context, it.getThemeInfo().packageName, false)
                        it.getThemeInfo().favoriteCount = it.getThemeInfo().favoriteCount - 1
                    }
                    else {
                        it.getBinding().iconView.setImageResource(R.drawable.btn_star_big_on)
                        SuggestionStore.addFavorite(it.context, it.getThemeInfo())
                        SuggestionStore.setFavorite(it.context, it.getThemeInfo().packageName, true)
                        it.getThemeInfo().favoriteCount = it.getThemeInfo().favoriteCount + 1
                    }
                    it.getThemeInfo().isFavorite = !it.getThemeInfo().isFavorite
                    it.getBinding().titleText.text = it.getThemeInfo().favoriteCount.toString()
                }
            }
            4 -> {
                KKStoreTabHostActivity.launch("THEME", mBindView as Context, false, 0)
            }
            else -> {
                // Reached for every attribute outside 0 to 4, including negative values.
                LiuDigtalClock.onClockClicked(mBindView as LiuDigtalClock)
            }
        }
    }
}

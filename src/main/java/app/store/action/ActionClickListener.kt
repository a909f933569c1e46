/*
 * Handles one click in one of three ways chosen by kind, casting target and argument to the types
 * that case needs, so a mismatched pair throws ClassCastException when clicked. Kind 0 copies a
 * tapped TextView's text into the search field of ThemeSearchMainActivity, kind 1 opens the theme
 * detail flow for a ThemeBean, and any other kind returns the chosen wallpaper as the activity's
 * result and closes it.
 */
package app.store.action

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.welrovan.theme.store.ThemeDetailActivity
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.view.ThemeFeedView
import com.welrovan.toolboxlib.views.ToolboxWallpaperView
import bean.ThemeBean

class ActionClickListener(val target: Any, val argument: Any, val kind: Int) : View.OnClickListener {
     override fun onClick(view: View?) {
        when (kind) {
             0 -> {
                    val searchActivity = target as ThemeSearchMainActivity
                    val tv = argument as TextView
                    searchActivity.binding.searchEdit.setText(tv.text)
                    searchActivity.binding.searchEdit.setSelection(tv.text.length)
                    searchActivity.binding.searchEdit.requestFocus()
             }
             1 -> {
                    val feedView = target as ThemeFeedView
                    val bean = argument as ThemeBean
                    ThemeDetailActivity.startFlow(feedView.context, bean)
             }
             else -> {
                    // Here the bean is the target and the view the argument, the reverse of the
                    // order kind 1 uses.
                    val bean = target as ToolboxWallpaperView.WallpaperBean
                    val anchorView = argument as ToolboxWallpaperView
                    val activityResult = Intent()
                    activityResult.putExtra("wallpaper_item", bean.getWallpaperItem())
                    (anchorView.context as Activity).setResult(Activity.RESULT_OK, activityResult)
                    (anchorView.context as Activity).finish()
                 }
        }
     }
}

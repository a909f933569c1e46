/*
 * Routes a click by kind: kind 0 hands the helper and an optional ThemeBean to
 * ThemeDownloadHelper.handleDownload, and any other kind opens the wallpaper detail pager for a
 * ThemeItemInfo, starting from a ThemeDetailFragment.
 */
package app.store.action

import android.app.Activity
import android.view.View
import app.themestore.ThemeDetailFragment
import com.welrovan.theme.store.ThemeDownloadHelper
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import bean.ThemeBean
import bean.ThemeItemInfo
import java.io.Serializable

class DispatchClickListener(val target: Any, val payload: Serializable?, val kind: Int) : View.OnClickListener {
     override fun onClick(view: View?) {
        when (kind) {
             0 -> ThemeDownloadHelper.handleDownload(target as ThemeDownloadHelper, payload as ThemeBean?)
             else -> {
                    val fragment = target as ThemeDetailFragment
                    val bean = payload as ThemeItemInfo
                    // The fragment must be attached here, because a null context makes the !!
                    // throw.
                    val applicationContext = fragment.context!!.applicationContext
                    // The application may show a rating dialog instead of opening the detail page
                    if (applicationContext !is PrimeRateDialogHost || fragment.context !is Activity
                        || !applicationContext.showPrimeRateDialog(fragment.context as Activity)) {
                        // Reached when the application is not a PrimeRateDialogHost, the context
                        // is not an Activity, or showPrimeRateDialog returned false.
                        WallpaperDetailPagerActivity.start(fragment.context!!, bean)
                    }
             }
        }
     }
}

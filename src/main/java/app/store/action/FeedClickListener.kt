/*
 * Routes a click by kind, and a target or payload of the wrong type throws ClassCastException.
 * Kind 1 puts its String in target and its fragment in payload. Kind 0 defers to the search
 * adapter's handleSearchEntry, kind 1 sends an open_wallpaper3d broadcast to one package, and
 * other kinds open a preview of a WallpaperItem.
 */
package app.store.action

import android.content.Intent
import android.view.View
import com.welrovan.theme.store.ThemeSearchMainActivity
import com.welrovan.theme.store.fragment.WallpaperFragment
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import com.liveeffectlib.preview.PreviewActivity
import com.liveeffectlib.wallpaper.WallpaperItem
import bean.ThemeBean

/**
 * Kind 0 takes a SearchResultAdapter and a ThemeBean, kind 1 takes a package name String and a
 * WallpaperFragment, and any other kind takes a LiveWallpaperFeedView and a WallpaperItem.
 */
class FeedClickListener(val target: Any, val payload: Any?, val kind: Int) : View.OnClickListener {
     override fun onClick(view: View?) {
        when (kind) {
             0 -> {
                    ThemeSearchMainActivity.SearchResultAdapter.handleSearchEntry(target as ThemeSearchMainActivity.SearchResultAdapter, payload as ThemeBean)
             }
             1 -> {
                    val packageName = target as String
                    val fragment = payload as WallpaperFragment
                    // setPackage limits delivery to receivers inside that one package.
                    val intent = Intent("open_wallpaper3d").setPackage(packageName)
                    // A detached fragment has no context, and then no broadcast is sent.
                    fragment.context?.sendBroadcast(intent)
                 }
             else -> {
                    val container = target as LiveWallpaperFeedView
                    val bean = payload as WallpaperItem
                    PreviewActivity.startPreview(container.context, bean, false)
                 }
        }
     }
}

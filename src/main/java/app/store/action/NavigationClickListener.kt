package app.store.action

import android.view.KeyEvent
import android.view.View
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.WallpaperEachCategoryActivity
import com.welrovan.theme.store.view.WallpaperFeedView
import com.videoclip.VideoClipActivity

/**
 * The target is cast according to kind. Kind 0 needs a WallpaperEachCategoryActivity, kind 1 needs a
 * WallpaperFeedView, and any other kind needs a VideoClipActivity.
 */
class NavigationClickListener(val target: KeyEvent.Callback, val kind: Int) : View.OnClickListener {
     override fun onClick(v: View?) {
        when (kind) {
             0 -> (target as WallpaperEachCategoryActivity).finish()
             // This opens the "WALLPAPER" tab using the feed view's context.
             1 -> KKStoreTabHostActivity.openTab("WALLPAPER", (target as WallpaperFeedView).context, false, 0)
             else -> VideoClipActivity.handleClick(target as VideoClipActivity)
        }
     }
}

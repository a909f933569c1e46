package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Reloads the wallpaper feed once it has been fetched; before the feed's view exists, at the next start. */
class WallpaperReceiver(private val fragment: WallpaperFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without a view there is no feed view to reload now, so the fragment is flagged instead.
        if (fragment.view != null) fragment.wallpaperFeedView.reload() else fragment.setNeedsRefresh(true)
    }
}

/*
 * Fetches wallpapers.json, resolves each wallpaper's thumbnail and file locations against the
 * feed's base, and stores the list in SuggestionStore as JSON. It then sets configState to 1 and
 * sends a broadcast saying the wallpaper feed is ready.
 */
package com.welrovan.theme.store.config

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import suggest.SuggestionStore

/** Fetches the store's wallpaper feed (wallpapers.json) into SuggestionStore and announces it. */
class WpaperConfigService : FeedService() {
    override fun refresh(context: Context) {
        // When the feed cannot be read, nothing is stored, the state is unchanged and no broadcast
        // is sent.
        val list = SuggestionStore.parseWallpapers(read(context, "wallpapers.json") ?: return)
        for (info in list) {
            info.thumbUrl = resolve(context, info.thumbUrl)
            info.url = resolve(context, info.url)
        }
        SuggestionStore.setWallpaperData(Gson().toJson(list))
        configState = 1
        // setPackage delivers the broadcast only to receivers in this app's own package.
        context.sendBroadcast(Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION").setPackage(context.packageName))
    }

    companion object {
        /** 1 once the feed has been fetched. */
        @JvmField
        var configState = 0

        @JvmStatic
        fun start(context: Context?) {
            context?.startService(Intent(context, WpaperConfigService::class.java))
        }
    }
}

/*
 * Fetches and caches the store's theme list. Running the service calls fetch on the job thread.
 * fetch reads themes.json, turns it into ThemeBeans and resolves their preview and wallpaper
 * locations against the feed's base, then stores the list. loadThemeBeans returns a copy of that
 * cache, fetching first on the calling thread when nothing is cached yet.
 */
package com.welrovan.theme.store.config

import android.content.Context
import android.content.Intent
import bean.ThemeBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrovan.os14.launcher.LauncherApplication

/** Fetches the store's theme feed (themes.json). */
class ThemeConfigService : FeedService() {
    override fun refresh(context: Context) {
        fetch(context)
    }

    companion object {
        @Volatile
        private var themes: ArrayList<ThemeBean>? = null

        @JvmStatic
        fun start(context: Context?) {
            context?.startService(Intent(context, ThemeConfigService::class.java))
        }

        private fun fetch(context: Context): ArrayList<ThemeBean>? {
            // An unreadable feed returns null and leaves the previous cache in place.
            val list: ArrayList<ThemeBean> = Gson().fromJson(read(context, "themes.json") ?: return null,
                object : TypeToken<ArrayList<ThemeBean>>() {}.type)
            for (bean in list) {
                // Locations in the feed may be relative; they become full locations under the
                // base.
                bean.previewUrl = resolve(context, bean.previewUrl)
                bean.wallpaperUrl = resolve(context, bean.wallpaperUrl)
            }
            themes = list
            return list
        }

        /** The feed's themes, fetched first if the service has not fetched them yet; empty offline. */
        @JvmStatic
        fun loadThemeBeans(): ArrayList<ThemeBean> =
            ArrayList(themes ?: fetch(LauncherApplication.getContext()) ?: emptyList())
    }
}

/*
 * Downloads a theme's two images into files/themes/<id> and then writes theme.json. Both
 * isDownloaded and installedThemes test for that file. handleDownload drives the flow: it shows
 * zero progress, runs the download in a worker.JobRunner job, then updates the button and
 * broadcasts on the UI thread.
 */
package com.welrovan.theme.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import bean.ThemeBean
import com.google.gson.Gson
import com.liveeffectlib.views.DownloadProgressButton
import com.welrovan.theme.R
import download.downloadTo
import java.io.File

/**
 * Downloads a theme (its wallpaper and preview) into the app's files folder, showing the progress
 * on a download button. A theme is installed once its theme.json is written.
 */
class ThemeDownloadHelper(private val activity: Activity, private val button: DownloadProgressButton) {
    var bean: ThemeBean? = null

    private fun download(bean: ThemeBean): Boolean = try {
        val root = root(activity, bean.id)
        root.mkdirs()
        val files = listOf(bean.wallpaperUrl to "wallpaper.png", bean.previewUrl to "preview.png")
        for ((i, file) in files.withIndex()) {
            // Progress is averaged over both files: a done of 50 on the second file (i = 1) gives
            // (100 + 50) / 2 = 75.
            downloadTo(file.first, File(root, file.second)) { done ->
                activity.runOnUiThread { button.showProgress("", (i * 100 + done) / files.size) }
            }
        }
        // A Gson round trip copies the bean, so pointing previewUrl at the local file leaves the
        // caller's bean unchanged.
        val local = Gson().fromJson(Gson().toJson(bean), ThemeBean::class.java)
        local.previewUrl = File(root, "preview.png").toURI().toString()
        // Written last, so an exception during either download leaves no theme.json, and the theme
        // still counts as not installed.
        File(root, "theme.json").writeText(Gson().toJson(local))
        true
    } catch (e: Exception) {
        // Any failure, including a failed write, is reported only as not installed.
        false
    }

    /** The button offers the preview once the theme is installed, else the download. */
    fun showInstalled(installed: Boolean) {
        button.state = if (installed) 2 else 0
        button.setText(if (installed) R.string.theme_preview else R.string.theme_download)
    }

    private fun finish(installed: Boolean) {
        showInstalled(installed)
        if (installed) {
            // The broadcast goes only to this app, and only after a successful download.
            activity.sendBroadcast(Intent("com.welrovan.themeaction_installed_theme").setPackage(activity.packageName))
        }
    }

    companion object {
        fun root(context: Context, id: String): File = File(context.filesDir, "themes/$id")

        fun isDownloaded(context: Context, bean: ThemeBean) = File(root(context, bean.id), "theme.json").exists()

        /**
         * Folders without theme.json are skipped, and an absent themes folder gives an empty list.
         */
        fun installedThemes(context: Context): List<ThemeBean> =
            File(context.filesDir, "themes").listFiles()?.sorted()?.map { File(it, "theme.json") }?.filter { it.exists() }
                ?.map { Gson().fromJson(it.readText(), ThemeBean::class.java) } ?: emptyList()

        fun handleDownload(helper: ThemeDownloadHelper, bean: ThemeBean?) {
            // A null bean returns before the button changes.
            helper.bean = bean ?: return
            helper.button.showProgress("", 0)
            worker.JobRunner.execute {
                val installed = helper.download(bean)
                helper.activity.runOnUiThread { helper.finish(installed) }
            }
        }

        /** A click on the helper's button downloads its theme again. */
        fun handleClick(helper: ThemeDownloadHelper?) {
            if (helper != null) handleDownload(helper, helper.bean)
        }
    }
}

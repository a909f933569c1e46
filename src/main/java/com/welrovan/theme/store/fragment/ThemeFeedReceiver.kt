/*
 * Actions other than the two theme strings are ignored, and TextUtils.equals treats a null action
 * as matching neither. The reload goes through the fragment's lateinit themeFeedView, which must
 * already be set.
 */
package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

// Reloads the theme feed when a theme is installed or uninstalled.
class ThemeFeedReceiver internal constructor(
    private val fragment: ThemeFragment
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme") || TextUtils.equals(
                action,
                "com.welrovan.themeaction_installed_theme"
            )
        ) {
            fragment.themeFeedView.reload()
        }
    }
}

/*
 * Hosts one fragment at a time under a bottom radio group of four buttons, matched by position to
 * TABS. Checking a button replaces the fragment in store_container with a new one for that tab.
 * The starting tab comes from the intent's "tab" extra, on later intents too. The companion also
 * keeps a premium flag in the "theme_store" preferences and broadcasts purchase changes within the
 * app.
 */
package com.welrovan.theme.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.themestore.BaseFragment
import app.themestore.LiveWallpaperFragment
import app.themestore.ThemeStoreFragment
import com.welrovan.os14.ad.billing.BillingManager
import com.welrovan.theme.R
import com.welrovan.theme.store.fragment.ThemeFragment
import com.welrovan.theme.store.fragment.WallpaperFragment
import databinding.BaseRadioButtonsBinding

/** The store: one page per tab (themes, wallpapers, live wallpapers, mine), chosen at the bottom. */
class KKStoreTabHostActivity : AppCompatActivity() {
    private lateinit var binding: BaseRadioButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.simple_store_layout)
        // The checked button's index in buttons() picks the name in TABS, so both lists must keep
        // the same order.
        binding.radioGroup.setOnCheckedChangeListener { _, id -> show(TABS[buttons().indexOfFirst { it.id == id }]) }
        select(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        select(intent)
    }

    private fun buttons() = listOf(binding.radioButton1, binding.radioButton2, binding.radioButton3, binding.radioButton4)

    private fun select(intent: Intent?) {
        // An absent or unknown tab gives indexOf -1, raised to 0, so THEME is chosen. Checking a
        // button that is already checked fires no change, so the page shown stays as it is.
        buttons()[TABS.indexOf(intent?.getStringExtra(EXTRA_TAB)).coerceAtLeast(0)].isChecked = true
    }

    private fun show(tab: String) {
        // A fresh fragment every time, so a page keeps no state across tab switches.
        supportFragmentManager.beginTransaction().replace(R.id.store_container, fragmentFor(tab), tab).commit()
    }

    /** The page of a tab. */
    fun fragmentFor(tab: String): Fragment = when (tab) {
        "THEME" -> ThemeFragment()
        "WALLPAPER" -> WallpaperFragment()
        "LIVE_WALLPAPER" -> LiveWallpaperFragment()
        "MINE" -> ThemeStoreFragment()
        else -> BaseFragment()
    }

    /** Results of activities a page's view started (a picked wallpaper) go to the pages. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment in the manager gets each result, whatever the request code, so telling
        // results apart is left to each page.
        for (fragment in supportFragmentManager.fragments) fragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val EXTRA_TAB = "tab"
        val TABS = listOf("THEME", "WALLPAPER", "LIVE_WALLPAPER", "MINE")

        @JvmStatic
        fun launch(tab: String, context: Context, clearTop: Boolean, page: Int) {
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is
            // not an Activity.
            context.startActivity(Intent(context, KKStoreTabHostActivity::class.java).putExtra(EXTRA_TAB, tab)
                .addFlags(if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun openTab(tab: String, context: Context, clearTop: Boolean, page: Int) = launch(tab, context, clearTop, page)

        /** Sent to the app when premium was bought, so open store pages show premium themes as open. */
        const val ACTION_PURCHASE_CHANGED = "com.welrovan.theme.store.purchase_changed"

        private fun storePrefs(context: Context) = context.getSharedPreferences("theme_store", Context.MODE_PRIVATE)

        /** Records in the store that premium was bought. */
        @JvmStatic
        fun applyPurchase(context: Context) = storePrefs(context).edit().putBoolean("prime_user", true).commit()

        @JvmStatic
        fun refreshPurchase(context: Context) =
            context.sendBroadcast(Intent(ACTION_PURCHASE_CHANGED).setPackage(context.packageName))

        /**
         * True if either the flag stored by applyPurchase is set or BillingManager reports PRIME
         * as bought.
         */
        @JvmStatic
        fun isPrimeUser(context: Context) =
            storePrefs(context).getBoolean("prime_user", false) || BillingManager.isPurchased(context, BillingManager.PRIME)
    }
}

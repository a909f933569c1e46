package com.welrovan.theme.store

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.welrovan.os14.ad.billing.BillingManager

/** The theme store. */
class KKStoreTabHostActivity : AppCompatActivity() {
    companion object {
        /** Sent to the app when premium was bought, so open store pages show premium themes as open. */
        const val ACTION_PURCHASE_CHANGED = "com.welrovan.theme.store.purchase_changed"

        private fun storePrefs(context: Context) = context.getSharedPreferences("theme_store", Context.MODE_PRIVATE)

        /** Records in the store that premium was bought. */
        @JvmStatic
        fun applyPurchase(context: Context) = storePrefs(context).edit().putBoolean("prime_user", true).commit()

        @JvmStatic
        fun refreshPurchase(context: Context) =
            context.sendBroadcast(Intent(ACTION_PURCHASE_CHANGED).setPackage(context.packageName))

        @JvmStatic
        fun isPrimeUser(context: Context) =
            storePrefs(context).getBoolean("prime_user", false) || BillingManager.isPurchased(context, BillingManager.PRIME)
    }
}

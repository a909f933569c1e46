/*
 * Shows the premium offer. Its button starts a PRIME purchase through BillingManager, and the
 * screen closes only if isPrimeUser already reports premium right after that call.
 */
package com.welrovan.theme.store

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.welrovan.os14.ad.billing.BillingManager
import com.welrovan.theme.R

/** The premium offer that premium themes open (action com.welrovan.PrimeActivity). */
class PrimeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.prime_activity)
        findViewById<Button>(R.id.prime_upgrade)!!.setOnClickListener {
            BillingManager(this).purchase(BillingManager.PRIME)
            if (KKStoreTabHostActivity.isPrimeUser(this)) finish()
        }
    }
}

package com.welrovan.os14.ad.billing;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.welrovan.os14.launcher.R;

import prime.ui.PrimeHelper;

/** The app's purchases, made and looked up through the app store's billing service. */
public class BillingManager {
    /**
     * Product id of premium; only a purchase of this id records premium on the device.
     */
    public static final String PRIME = "os14_prime_all";

    private final Activity activity;

    public BillingManager(Activity activity) {
        this.activity = activity;
    }

    /** Buys the product; premium is recorded once the store says it is bought. */
    public void purchase(String productId) {
        // When the billing service returns false, a toast says billing is unavailable and nothing
        // is recorded. Other products are only looked up later through isOwned.
        if (!BillingService.purchase(activity, productId)) {
            Toast.makeText(activity, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
        } else if (PRIME.equals(productId)) {
            PrimeHelper.markPurchased(activity);
        }
    }

    public static boolean isPurchased(Context context, String productId) {
        return BillingService.isOwned(context, productId);
    }
}

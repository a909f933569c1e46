package com.welrovan.os14.ad.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which cannot be had here. It answers unpaid: no
 * purchase goes through and nothing is owned; only a test's own call to setOwned changes that.
 */
public final class BillingService {
    private static final Set<String> OWNED = new HashSet<>();

    /** The store's purchase flow; true when the user then owns the product. */
    public static boolean purchase(Activity activity, String productId) {
        return OWNED.contains(productId);
    }

    public static boolean isOwned(Context context, String productId) {
        return OWNED.contains(productId);
    }

    /** For tests only. */
    public static void setOwned(String productId, boolean owned) {
        if (owned) {
            OWNED.add(productId);
        } else {
            OWNED.remove(productId);
        }
    }
}

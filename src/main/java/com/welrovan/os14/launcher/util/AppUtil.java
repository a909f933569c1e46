package com.welrovan.os14.launcher.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;

import prime.ui.PrimeHelper;

/** App-wide helpers: the wallpaper, the premium state (as the purchase flags record it), the store page. */
public final class AppUtil {
    public static void setWallpaperByResId(Context context, Resources resources, int resId) {
        // try-with-resources closes the stream even when setStream fails.
        try (InputStream in = resources.openRawResource(resId)) {
            WallpaperManager.getInstance(context).setStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Premium is bought, subscribed, or earned for today with a reward video. */
    public static boolean isFeatureUnlock(Context context) {
        // No context counts as locked.
        if (context == null) return false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Short-circuit: the reward-video check runs only when neither purchase flag is set.
        return prefs.getBoolean("is_purchased", false) || prefs.getBoolean("is_subscribed", false)
                || PrimeHelper.isRewardVideoPrimeToday(context);
    }

    /** Ads are off: premium, or the remove-ads purchase. */
    public static boolean isPrimeAdRemove(Context context) {
        return isFeatureUnlock(context)
                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false);
    }

    /** The app's page in the Play store app, or on the web when that app is missing. */
    public static void gotoGooglePlay(Activity activity, String packageName) {
        try {
            // Bound to the Play store app; without it, ActivityNotFoundException sends the user to
            // the web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .setPackage("com.android.vending"));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}

/*
 * Static helpers for the paid tier, mostly reading and writing flags in the default shared
 * preferences: cached product prices, purchase, ad-removal and subscription flags, and the day a
 * rewarded video unlocked the tier. It also builds the upgrade dialog and limits an upgrade prompt
 * to once per 12 hours. Its rating flow runs in two steps: showRatePrompt may show a dialog whose
 * positive button opens the store and stamps rateClickTime, and a later resetRateState turns a
 * stamp older than 10 seconds into a permanent stop by clearing the prompt flag and creating a
 * marker file.
 */
package prime.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ironsource.sdk.mediation.R;
import com.welrovan.os14.ad.billing.BillingManager;
import com.welrovan.os14.launcher.ABCPrimeFeaturesPrefActivity;
import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.os14.launcher.util.FileUtil;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import dialog.ConfirmDialog;
import prefs.PrefsHelper;

public final class PrimeHelper {

    /**
     * Millisecond timestamps; -1 means unset, and resetRateState puts both back to -1 on every
     * call.
     */
    public static long rateTimeMark = -1L;
    /**
     * Call counter for showRatePrompt, loaded from PrefsHelper while it is 0 and saved back after
     * each call.
     */
    private static int rateShowCount;
    public static long rateClickTime = -1L;

    /**
     * Returns "" when setPrice never cached a price under productId + "_price".
     */
    public static String getPrice(Context context, String productId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(productId.concat("_price"), "");
    }

    public static boolean isRewardVideoPrimeToday(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Calendar field 6 is DAY_OF_YEAR, 1 to 366, so the default 0 reads as not unlocked today.
        int day = Calendar.getInstance().get(6);
        return (day == prefs.getInt("is_reward_video_prime_user", 0));
    }

    public static void setPrice(Context context, String productId, String price) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(productId + "_price", price).commit();
    }

    public static void markPurchased(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        KKStoreTabHostActivity.applyPurchase(context);
        KKStoreTabHostActivity.refreshPurchase(context);
        prefs.edit().putBoolean("is_purchased", true).commit();
    }

    public static void removeAds(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_remove_ad", true).commit();
    }

    public static void markRewardVideoPrime(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int day = Calendar.getInstance().get(6);
        // Stores today's day of year and zeroes the watch count in the same commit.
        prefs.edit().putInt("is_reward_video_prime_user", day).putInt("prime_reward_watch_count", 0).commit();
    }

    public static void setSubscribed(Context context, boolean subscribed) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Broadcasts only on a change from not subscribed to subscribed; the old flag is read
        // before the new one is written, so repeated true calls send one broadcast.
        if (subscribed && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_subscribed", false)) {
            Intent intent = new Intent("com.welrovan.os14.launcher.user_got_prime_ACTION");
            intent.setPackage("com.welrovan.os14.launcher");
            context.sendBroadcast(intent);
        }
        prefs.edit().putBoolean("is_subscribed", subscribed).commit();
    }

    public static void showPrimeDialog(Activity activity, BillingManager billing) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog);
        // Cancel only dismisses; upgrade runs PrimePurchaseListener mode 0, which buys the
        // all-features product through billing.
        builder.setTitle(R.string.toast_upgrade_to_pro).setMessage(R.string.toast_upgrade_to_pro_message).setNegativeButton(R.string.cancel, new DismissListener(0)).setPositiveButton(R.string.btn_upgrade, new PrimePurchaseListener(billing, 0));
        builder.show();
    }

    public static boolean shouldShowPrimePrompt(Context context) {
        if (AppUtil.isPrimeAdRemove(context)) {
            return false;
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            long last = prefs.getLong("pref_setting_show_prime_times", -1);
            long now = System.currentTimeMillis();
            // 12 * 3600000 ms is 12 hours; with no stored time the default -1 makes the gap huge,
            // so the first call passes.
            if (now - last <= 12 * 3600000) return false;
            // Returning true also records now, so a caller should show the prompt whenever it gets
            // true.
            prefs.edit().putLong("pref_setting_show_prime_times", now).commit();
            return true;
        }
    }

    /**
     * Returns true only when it started the features screen; unlocked features, a null activity or
     * the "prime_random_free" flag skip it.
     */
    public static boolean openPrimeFeatures(Activity activity) {
        if (AppUtil.isFeatureUnlock(activity)) {
            return false;
        } else if (activity == null) {
            return false;
        } else {
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("prime_random_free", false)) {
                return false;
            }
            ABCPrimeFeaturesPrefActivity.startActivity(activity);
            return true;
        }
    }

    public static void resetRateState(Context app) {
        // A timestamp set more than 10 seconds ago counts as a finished rating
        if ((rateClickTime != -1L && System.currentTimeMillis() - rateClickTime > 10000L)
                || (rateTimeMark != -1L && System.currentTimeMillis() - rateTimeMark > 10000L)) {
            // Clearing this flag makes showRatePrompt return false from then on.
            PrefsHelper.getInstance(app).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
            // The marker file persists outside preferences, and showRatePrompt copies its presence
            // back into the flag; a creation failure is only printed.
            File file = new File(FileUtil.getBasePath() + "/.rate_prime/");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared on every call, so a call made within 10 seconds of the click drops the stamp
        // without recording a rating.
        rateClickTime = -1L;
        rateTimeMark = -1L;
    }

    /**
     * Returns true only when it showed the rating dialog.
     */
    public static boolean showRatePrompt(Activity activity) {
        if (AppUtil.isFeatureUnlock(activity)) {
            return false;
        } else if (activity == null) {
            return false;
        } else {
            if (!PrefsHelper.getInstance(activity).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true)) {
                return false;
            }
            boolean isFlag = false;
            try {
                File file = new File(FileUtil.getBasePath() + "/.rate_prime/");
                if (file.exists()) {
                    PrefsHelper.getInstance(activity).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
                    isFlag = true;
                }
            } catch (Exception ignored) {
            }
            if (isFlag) {
                return false;
            }
            if (rateShowCount == 0) {
                rateShowCount = PrefsHelper.getInstance(activity).getRatePromptCount();
            }
            long last = PrefsHelper.getInstance(activity).getLong("launcher_extra_pre_name", -1L, "show_prime_rate_last");
            long now = System.currentTimeMillis();
            // Shows on every fifth call at most once per 300000 ms (5 minutes): count 0 shows if
            // the last showing is older than that, then calls at 1 to 4 only count; if 5 is too
            // soon, the next chance is 10.
            if (rateShowCount % 5 == 0 && (now - last > 300000)) {
                rateShowCount++;
                PrefsHelper.getInstance(activity).putLong("launcher_extra_pre_name", now, "show_prime_rate_last");
                final ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitleText(activity.getResources().getString(R.string.rate_prime_title));
                dialog.setMessageText(activity.getResources().getString(R.string.rate_prime_text));
                dialog.show();
                // Opening the store stamps rateClickTime so a later resetRateState can mark the
                // rating done.
                dialog.setPositiveListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        AppUtil.gotoGooglePlay(activity, activity.getPackageName());
                        rateClickTime = System.currentTimeMillis();
                    }
                });
                dialog.setNegativeListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                    }
                });
                PrefsHelper.getInstance(activity).putInt(rateShowCount, "launcher_extra_pre_name", "show_prime_rate_click");
                return true;
            }
            rateShowCount++;
            PrefsHelper.getInstance(activity).putInt(rateShowCount, "launcher_extra_pre_name", "show_prime_rate_click");
            return false;
        }
    }
}

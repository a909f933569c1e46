/*
 * Builds the premium screen from a bound layout when the activity is created. The screen shows a
 * web view with the features page taken from a string resource, the stored count of reward videos
 * watched, a marker for today's reward, and a price line. A VIP button hands a new BillingManager
 * to the premium dialog. Every value is read once in onCreate from preferences, PrimeHelper and
 * string resources, so a change after that shows only when the screen is created again.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.welrovan.os14.ad.billing.BillingManager;
import com.welrovan.os14.launcher.databinding.PrimeGuideActivityBinding;
import com.welrovan.os14.launcher.databinding.PrimeGuideDialogLayoutBinding;

import prime.ui.PrimeHelper;

/**
 * The premium screen: what premium brings (web page), a reward video that opens premium for the
 * day, and "get VIP", which offers the purchase.
 */
public class ABCPrimeFeaturesPrefActivity extends Activity {
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ABCPrimeFeaturesPrefActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrimeGuideActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.prime_guide_activity);
        // The page is HTML text from a string resource, loaded with no base or history URL.
        binding.webview.loadDataWithBaseURL(null, getString(R.string.prime_features_html), "text/html", "utf-8", null);
        PrimeGuideDialogLayoutBinding box = binding.primeGuideContainer;
        // The count is whatever the default preferences hold under prime_reward_watch_count, or 0
        // when nothing was stored.
        box.watchVideoCount.setText(String.valueOf(PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("prime_reward_watch_count", 0)));
        // GONE rather than INVISIBLE, so the marker takes no room on days without a reward video.
        box.watchButtonGot.setVisibility(PrimeHelper.isRewardVideoPrimeToday(this) ? View.VISIBLE : View.GONE);
        // reward videos come from the ad service, which this build does not have
        box.watchButton.setOnClickListener(v -> Toast.makeText(this, R.string.prime_no_video, Toast.LENGTH_SHORT).show());
        String price = PrimeHelper.getPrice(this, BillingManager.PRIME);
        // An empty price leaves the plain message; otherwise the price is appended after one
        // space.
        box.primeMsg.setText(price.isEmpty() ? getString(R.string.prime_msg) : getString(R.string.prime_msg) + " " + price);
        // Each tap builds a new BillingManager tied to this activity and gives it to the premium
        // dialog.
        box.getVip.setOnClickListener(v -> PrimeHelper.showPrimeDialog(this, new BillingManager(this)));
    }
}

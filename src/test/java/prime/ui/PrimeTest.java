/*
 * Tests PrimeHelper's paywall, upgrade and rate prompts, the purchase and dismiss dialog
 * listeners, and BillingManager. Whether the user has paid depends only on BillingService's static
 * owned set, which is set only by a test's own call. Each test drives these calls from a plain
 * activity, and the Robolectric main looper is idled so that posted work runs before the checks.
 */
package prime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.os14.ad.billing.BillingManager;
import com.welrovan.os14.ad.billing.BillingService;
import com.welrovan.os14.launcher.ABCPrimeFeaturesPrefActivity;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.os14.launcher.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Premium: the paywall, the upgrade and purchase dialogs (the store answers unpaid), the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class PrimeTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void unpaid() {
        // The owned set is static, so a test that marks PRIME owned would otherwise leave the
        // following tests paid.
        BillingService.setOwned(BillingManager.PRIME, false);
    }

    /**
     * Returns the last dialog Robolectric saw shown. The cast fails if that dialog is a plain
     * Dialog rather than an AppCompat AlertDialog.
     */
    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The main looper is idled after the click so that the dismissal and any toast happen before
     * the test checks them.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePaywallOpensThePremiumScreenAndUpgradeStaysUnpaid() {
        // While unpaid, openPrimeFeatures returns true and starts the premium screen. Once paid,
        // it returns false.
        assertTrue(PrimeHelper.openPrimeFeatures(activity));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built with the intent that was started, so it receives the same extras.
        Activity screen = Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.prime_msg), ((TextView) screen.findViewById(R.id.prime_msg)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.watch_button_got).getVisibility());

        screen.findViewById(R.id.get_vip).performClick();
        AlertDialog dialog = latestAlert();
        assertEquals(screen.getString(R.string.toast_upgrade_to_pro), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button starts a purchase that nothing owns. The dialog must close with the
        // "billing unavailable" toast, the features stay locked, and the paywall still opens.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtil.isFeatureUnlock(screen));
        assertTrue(PrimeHelper.openPrimeFeatures(activity));
    }

    @Test
    public void aPurchaseTheStoreCompletesOpensTheFeatures() {
        // Marking PRIME as owned first makes BillingService.purchase report success. Afterwards
        // AppUtil must report features unlocked and ads removed, and neither the paywall nor the
        // rate prompt appears.
        BillingService.setOwned(BillingManager.PRIME, true);
        new BillingManager(activity).purchase(BillingManager.PRIME);
        assertTrue(AppUtil.isFeatureUnlock(activity));
        assertTrue(AppUtil.isPrimeAdRemove(activity));
        assertFalse(PrimeHelper.openPrimeFeatures(activity));
        assertFalse(PrimeHelper.showRatePrompt(activity));
    }

    @Test
    public void theDialogButtonsBuyNothingAndClose() {
        // One dialog serves all three listeners. The purchase listener asks for "os14_remove_ad",
        // which is not owned, so clicking it buys nothing.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setPositiveButton("Buy", new PurchaseClickListener(new BillingManager(activity), "os14_remove_ad"))
                .setNegativeButton("No", new DismissListener(1)).setNeutralButton("Later", new BackgroundDismissListener(1))
                .show();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(AppUtil.isPrimeAdRemove(activity));
        // Each listener closes the dialog, so it is shown again before every click.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            dialog.show();
            click(dialog, button);
            assertFalse(dialog.isShowing());
        }

        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        dialog.show();
        // PrimePurchaseListener is called directly with a launcher. It must close the dialog and
        // open the home-settings screen.
        new PrimePurchaseListener(launcher, 1).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void theRatePromptShowsOnEveryFifthAskAndOkOpensTheStorePage() {
        // The first ask shows the prompt. Its OK button closes it and opens the store page for
        // this package.
        assertTrue(PrimeHelper.showRatePrompt(activity));
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.confirm_ok).performClick();
        assertFalse(prompt.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        for (int i = 0; i < 4; i++) assertFalse(PrimeHelper.showRatePrompt(activity));
        // the fifth ask comes within five minutes of the last prompt
        assertFalse(PrimeHelper.showRatePrompt(activity));
        // Every call adds one to "show_prime_rate_click", including those that showed nothing: 1 +
        // 4 + 1 = 6.
        assertEquals(6, activity.getSharedPreferences("launcher_extra_pre_name", 0).getInt("show_prime_rate_click", 0));

        // back on the home screen from the store page after more than 10 s: rated, so the prompt
        // is done for good
        PrimeHelper.rateClickTime -= 11000;
        // Building a Launcher checks the time since the store page was opened. With the time moved
        // back 11 s, more than 10 s have passed, so it creates the ".rate_prime" marker under
        // FileUtil's base path.
        Robolectric.buildActivity(Launcher.class).setup();
        assertTrue(new File(FileUtil.getBasePath() + "/.rate_prime/").exists());
        // The counter is cleared so that the false result below can only come from the marker, not
        // from the count or the five-minute window.
        activity.getSharedPreferences("launcher_extra_pre_name", 0).edit().clear().commit();
        assertFalse(PrimeHelper.showRatePrompt(activity));
    }

    @Test
    public void theUpgradePromptShowsAtMostOnceIn12Hours() {
        // The first ask returns true and stores its time under "pref_setting_show_prime_times". A
        // second ask within 12 hours returns false. Setting the stored time back 13 hours
        // (46,800,000 ms) makes the next ask return true again.
        assertTrue(PrimeHelper.shouldShowPrimePrompt(activity));
        assertFalse(PrimeHelper.shouldShowPrimePrompt(activity));
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("pref_setting_show_prime_times", System.currentTimeMillis() - 13 * 3600000L).commit();
        assertTrue(PrimeHelper.shouldShowPrimePrompt(activity));
    }
}

/*
 * Dialog button handler whose mode says what the target is: mode 0 treats it as the billing
 * manager, starts the all-features purchase and dismisses; other modes treat it as the launcher
 * and hand the dialog to Launcher.handleDialogClick.
 */
package prime.ui;

import android.content.DialogInterface;

import com.welrovan.os14.ad.billing.BillingManager;
import com.welrovan.os14.launcher.Launcher;

public final class PrimePurchaseListener implements DialogInterface.OnClickListener {

    /**
     * Cast on click to the type the mode expects, so a mismatched target throws
     * ClassCastException.
     */
    public final Object target;
    public final int mode;

    public PrimePurchaseListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (mode) {
            case 0:
                BillingManager billing = (BillingManager) target;
                if (billing != null) {
                    billing.purchase("os14_prime_all");
                }
                dialog.dismiss();
                break;
            default:
                Launcher launcher = (Launcher) target;
                Launcher.handleDialogClick(launcher, dialog);
                break;
        }
    }
}

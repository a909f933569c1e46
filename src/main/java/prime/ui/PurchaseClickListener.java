/*
 * Dialog button handler that starts the purchase of the product id given at construction through
 * the billing manager, skipping the purchase when the manager is null, and dismisses the dialog
 * either way.
 */
package prime.ui;

import android.content.DialogInterface;

import com.welrovan.os14.ad.billing.BillingManager;

public final class PurchaseClickListener implements DialogInterface.OnClickListener {

    public final BillingManager billing;
    public final String productId;

    public PurchaseClickListener(BillingManager billing, String productId) {
        this.billing = billing;
        this.productId = productId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        BillingManager billingManager = this.billing;
        if (billingManager != null) {
            billingManager.purchase(this.productId);
        }
        dialog.dismiss();
    }
}

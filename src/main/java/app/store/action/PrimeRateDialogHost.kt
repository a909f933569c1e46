package app.store.action

import android.app.Activity

/** An application that may show its rate / premium prompt; true when it was shown. */
interface PrimeRateDialogHost {
    /**
     * False means no prompt appeared for this activity.
     */
    fun showPrimeRateDialog(activity: Activity): Boolean
}

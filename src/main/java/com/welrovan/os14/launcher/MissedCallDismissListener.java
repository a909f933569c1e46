/*
 * Dialog button listener that only closes the dialog it belongs to, whichever button index is
 * passed.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;

public final class MissedCallDismissListener implements DialogInterface.OnClickListener {
    public MissedCallDismissListener() {
    }

    @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

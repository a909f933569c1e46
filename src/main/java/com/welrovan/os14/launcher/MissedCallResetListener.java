/*
 * Dialog button listener whose click does nothing but dismiss the dialog; the button index is
 * ignored.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;

public final class MissedCallResetListener implements DialogInterface.OnClickListener {
    public MissedCallResetListener() {
    }

    @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

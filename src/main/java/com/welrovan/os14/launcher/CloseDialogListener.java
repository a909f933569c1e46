/*
 * Click listener that only dismisses the MaterialDialog it was built with; the clicked view is
 * ignored.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.dialog.MaterialDialog;

final class CloseDialogListener implements View.OnClickListener {
    final MaterialDialog dialog;

    CloseDialogListener(MaterialDialog target) {
        dialog = target;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Cancel-button handler for the remove-item dialog that only dismisses the dialog, leaving the
 * item and workspace unchanged.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import com.welrovan.os14.launcher.dialog.MaterialDialog;

final class RemoveItemCancelListener implements View.OnClickListener {
    final MaterialDialog dialog;

    RemoveItemCancelListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

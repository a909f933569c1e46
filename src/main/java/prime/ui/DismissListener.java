/*
 * Dialog button handler that dismisses the dialog in every mode; PrimeHelper uses mode 0 for the
 * cancel button of its upgrade dialog.
 */
package prime.ui;

import android.content.DialogInterface;

import com.welrovan.os14.launcher.setting.sub.IconListPreference;

public final class DismissListener implements DialogInterface.OnClickListener {

    /**
     * 0 dismisses directly; other values run the default branch.
     */
    public final int mode;

    public DismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                int index = IconListPreference.selectedIndex;
                dialog.dismiss();
                break;
        }
    }
}

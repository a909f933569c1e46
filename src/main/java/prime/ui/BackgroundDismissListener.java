/*
 * Dialog button handler that closes the dialog whichever button is pressed; the mode fixed at
 * construction only chooses the branch, and each branch ends by dismissing.
 */
package prime.ui;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;

import com.welrovan.os14.launcher.Launcher;

public final class BackgroundDismissListener implements DialogInterface.OnClickListener {

    /**
     * 0 takes the plain dismiss branch; any other value takes the default one.
     */
    public final int mode;

    public BackgroundDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                BitmapDrawable b = Launcher.sBackgroundIconBelow;
                dialog.dismiss();
                break;
        }
    }
}

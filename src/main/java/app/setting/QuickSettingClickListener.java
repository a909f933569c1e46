/*
 * Dialog click listener that starts a permission request from the quick-setting activity.
 */
package app.setting;

import android.content.DialogInterface;

import com.welrovan.os14.launcher.guide.QuickSettingActivity;

import app.util.SystemUtils;

public final class QuickSettingClickListener implements DialogInterface.OnClickListener {
    public final QuickSettingActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any button of the dialog triggers the same request with
        // code 1009.
        SystemUtils.requestPermission(activity, 1009);
    }

    public QuickSettingClickListener(QuickSettingActivity activity) {
        super();
        this.activity = activity;
    }
}

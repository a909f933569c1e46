/*
 * Long-click handler that builds and shows an info dialog on the Launcher: a title, a padded 15sp
 * message TextView, an OK button handled by LauncherActionClickListener with 0, and a Cancel
 * button handled by LauncherCancelClickListener with 1.
 */
package com.welrovan.os14.launcher;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ironsource.sdk.mediation.R;
import com.welrovan.os14.launcher.setting.data.SettingData;

public final class LauncherInfoLongClickListener implements View.OnLongClickListener {
    public final Launcher launcher;

    public LauncherInfoLongClickListener(Launcher launcher){
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(View view) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.launcher,R.style.LauncherInfoDialog);
        builder.setTitle(R.string.launcher_info_title);
        TextView textView = new TextView(this.launcher);
        textView.setText(this.launcher.getResources().getString(R.string.launcher_info_msg));
        textView.setTextSize(15f);
        textView.setPadding(20, 10, 10, 20);
        // Black text is forced only when night mode is off; in night mode the dialog style's own
        // text color is kept.
        if (!SettingData.getNightModeEnable(this.launcher)) {
            textView.setTextColor(Color.BLACK);
        }
        builder.setView(textView);
        builder.setPositiveButton(R.string.launcher_info_ok, new LauncherActionClickListener(this.launcher,0));
        builder.setNegativeButton(R.string.cancel, new LauncherCancelClickListener(this.launcher,1)).show();
        // Returning false reports the long click as not consumed, so other long-click handling for
        // the view can still run.
        return false;
    }
}

/*
 * Dialog click listener that forwards every click, with the dialog and the type fixed at
 * construction, to LauncherSetting.handleDialogClick; the pressed button index is ignored.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;

public final class LauncherSettingClickListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final int type;

    public LauncherSettingClickListener(LauncherSetting setting, int type) {
        this.setting = setting;
        this.type = type;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LauncherSetting.handleDialogClick(setting,type, dialogInterface);
    }
}

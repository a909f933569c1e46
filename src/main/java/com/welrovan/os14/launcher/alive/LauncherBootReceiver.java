/*
 * Boot receiver that records a boot flag in prefs and, when this app is not the default launcher,
 * opens Launcher in a new task with extra_boot set to 1.
 */
package com.welrovan.os14.launcher.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherSetting;

import prefs.PrefsHelper;

/**
 * 监听开机完成广播
 */
public class LauncherBootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored, so the flag is written only on boot completion.
        if (!TextUtils.equals(action, Intent.ACTION_BOOT_COMPLETED)) {
            return;
        }
        PrefsHelper.getInstance(context).putBoolean("launcher_extra_pre_name", "boot_flag", true);
        // Failures from the default-launcher check or startActivity are dropped silently after the
        // flag is saved.
        try {
            if (!LauncherSetting.isDefaultLauncher(context)) {
                Intent launcherIntent = new Intent(context, Launcher.class);
                launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcherIntent.putExtra("extra_boot", 1);
                context.startActivity(launcherIntent);
            }
        } catch (Exception e) {
        }
    }
}

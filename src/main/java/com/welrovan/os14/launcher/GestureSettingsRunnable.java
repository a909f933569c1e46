/*
 * Runnable that, when run, opens system settings through GestureActionUtil using the Launcher held
 * by the given SystemSettingCallback host.
 */
package com.welrovan.os14.launcher;

import com.welrovan.os14.launcher.util.GestureActionUtil;

public final class GestureSettingsRunnable implements Runnable {
    public final Launcher.SystemSettingCallback host;

    public GestureSettingsRunnable(Launcher.SystemSettingCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        GestureActionUtil.startSystemSettings(host.launcher);
    }
}

/*
 * Reports process termination to the analytics agent, then kills the current process; nothing
 * after killProcess runs.
 */
package com.welrovan.os14.launcher;

import com.umeng.analytics.MobclickAgent;

final class KillProcessRunnable implements Runnable {
    final Launcher launcher;

    KillProcessRunnable(Launcher target) {
        launcher = target;
    }

    @Override
    public final void run() {
        MobclickAgent.onKillProcess(launcher);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

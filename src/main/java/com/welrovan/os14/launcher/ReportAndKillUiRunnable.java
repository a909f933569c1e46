/*
 * UI-thread half of the report-and-kill pair: reports the kill to the analytics agent through the
 * owner's launcher, then ends this process.
 */
package com.welrovan.os14.launcher;

import com.umeng.analytics.MobclickAgent;

final class ReportAndKillUiRunnable implements Runnable {
    final ReportAndKillRunnable owner;

    ReportAndKillUiRunnable(ReportAndKillRunnable target){
        owner = target;
    }

    @Override
    public final void run() {
        MobclickAgent.onKillProcess(owner.launcher);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

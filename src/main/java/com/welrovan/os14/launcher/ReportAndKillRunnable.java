/*
 * Can run on any thread; it posts a ReportAndKillUiRunnable to the launcher's UI thread, which
 * reports to analytics and kills the process.
 */
package com.welrovan.os14.launcher;

final class ReportAndKillRunnable implements Runnable {
    final Launcher launcher;

    ReportAndKillRunnable(Launcher target){
        launcher = target;
    }

    /**
     * Kills the process from the UI thread.
     */
    @Override
    public final void run() {
        ReportAndKillUiRunnable killTask =  new ReportAndKillUiRunnable(this);
        launcher.runOnUiThread(killTask);
    }
}

/*
 * Runnable that only resets the launcher's static state when run.
 */
package com.welrovan.os14.launcher;

final class ProcessKillCallTask implements Runnable {
    @Override
    public final void run() {
        Launcher.resetStaticState();
    }
}

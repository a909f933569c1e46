/*
 * Runnable that defers application setup: running it calls LauncherApplication.doInit on the
 * application given at construction, on whatever thread runs it.
 */
package com.welrovan.os14.launcher;

public final class LauncherApplicationInitRunnable implements Runnable {
    public final LauncherApplication application;
    
    public LauncherApplicationInitRunnable(LauncherApplication application) {
        this.application = application;
    }
    
    @Override
    public final void run() {
        LauncherApplication.doInit(application);
    }
}

/*
 * Deferred exit from spring-loaded drag mode; a nonzero result code passes true to the launcher,
 * zero passes false.
 */
package com.welrovan.os14.launcher;

final class ExitSpringLoadedTask implements Runnable {
    final Launcher launcher;
    final int resultCode;

    ExitSpringLoadedTask(int result, Launcher parentLauncher) {
        launcher = parentLauncher;
        resultCode = result;
    }

    @Override
    public final void run() {
        launcher.exitSpringLoadedDragModeDelayed(resultCode != 0, false);
    }
}

/*
 * Deferred widget bind: when run, it passes the stored widget info to the launcher's
 * bindAppWidget.
 */
package com.welrovan.os14.launcher;

final class BindAppWidgetTask implements Runnable {
    final Launcher launcher;
    final LauncherAppWidgetInfo item;

    BindAppWidgetTask(Launcher parent, LauncherAppWidgetInfo info) {
        launcher = parent;
        item = info;
    }

    @Override
    public final void run() {
        launcher.bindAppWidget(item);
    }
}

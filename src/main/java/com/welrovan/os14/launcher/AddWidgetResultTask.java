/*
 * Deferred completion of an app-widget add: when run, it hands the stored widget id and host view
 * to the launcher together with the launcher's pending placement and widget info, then leaves
 * spring-loaded drag mode.
 */
package com.welrovan.os14.launcher;

import android.appwidget.AppWidgetHostView;

final class AddWidgetResultTask implements Runnable {
    final Launcher launcher;
    final AppWidgetHostView layout;
    final int appWidgetId;
    final int resultCode;

    AddWidgetResultTask(int id, int result, AppWidgetHostView hostView, Launcher parent) {
        launcher = parent;
        appWidgetId = id;
        layout = hostView;
        resultCode = result;
    }

    @Override
    public final void run() {
        launcher.completeAddAppWidget(appWidgetId, launcher.mPendingAddInfo.container, launcher.mPendingAddInfo.screenId, layout, launcher.mPendingAddWidgetInfo);
        // Any nonzero result code, such as -1, passes true; zero passes false.
        launcher.exitSpringLoadedDragModeDelayed(resultCode != 0, false);
    }
}

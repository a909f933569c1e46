/*
 * Deferred task that completes the drop of a pending item onto the workspace's current target
 * cell, dispatching on the pending item's type. Shortcuts and system app widgets go to their
 * launcher drop methods. Custom widgets go straight to the custom widget drop method when already
 * a PendingAddKKWidgetInfo; otherwise they are converted and dispatched on the widget id. Several
 * id branches stash the converted info on the workspace and open a configuration screen instead of
 * placing the widget at once.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;
import android.os.Bundle;

import com.welrovan.os14.launcher.util.GestureActionUtil;
import com.welrovan.os14.launcher.widget.PendingAddWidgetInfo;
import com.welrovan.os14.widget.clock.ClockSettingActivity;
import com.welrovan.os14.widget.freestyle.FreeStyleSelectStyleActivity;
import com.welrovan.os14.widget.rahmen.SelectRahmenActivity;

import java.util.ArrayList;

final class PendingItemDropTask implements Runnable {
    final Workspace workspace;
    /**
     * Pending item being dropped; its itemType selects the branch in run.
     */
    final PendingAddItemInfo pendingInfo;
    /**
     * Supplies the span and minimum span used for room checks and copied onto the converted info.
     */
    final ItemInfo item;
    /**
     * Container and screen ids go only to the launcher's shortcut, app-widget and custom-widget
     * drop methods, not to the id branches below.
     */
    final long container;
    final long screenId;

    @Override
    public final void run() {
        PendingAddItemInfo info = pendingInfo;
        int itemType = info.itemType;
        Workspace workspace = this.workspace;
        if (itemType != ItemInfo.ITEM_TYPE_SHORTCUT) {
            ItemInfo info1 = item;
            if (itemType != ItemInfo.ITEM_TYPE_APPWIDGET) {
                if (itemType != ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET) {
                    // Any type other than the three handled ones fails fast with this exception.
                    throw new IllegalStateException("Unknown item type: " + info.itemType);
                }
                if (info instanceof PendingAddKKWidgetInfo) {
                    // Span as a new two-element array, e.g. {4, 2} for a 4x2 widget.
                    int[] span = {info1.spanX, info1.spanY};
                    workspace.mLauncher.addKKWidgetFromDrop((PendingAddKKWidgetInfo) info, container, screenId,
                            workspace.mTargetCell, span);
                } else {
                    // Precondition: any other custom-widget pending info must be a
                    // PendingAddWidgetInfo, since this cast runs before the try below.
                    PendingAddKKWidgetInfo info2 = new PendingAddKKWidgetInfo(((PendingAddWidgetInfo) info).widgetInfo);
                    // The converted copy gets the custom type plus the dropped item's span and
                    // minimum span, so later placement sizes it like the drop.
                    info2.itemType = ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET;
                    info2.spanX = info1.spanX;
                    info2.spanY = info1.spanY;
                    info2.minSpanX = info1.minSpanX;
                    info2.minSpanY = info1.minSpanY;
                    // Exceptions from the id dispatch below are printed and not rethrown, so the
                    // task ends without placing anything.
                    try {
                        LauncherAppWidgetInfo widgetInfo = ((PendingAddWidgetInfo) info).widgetInfo;
                        int appWidgetId = widgetInfo.appWidgetId;
                        // The ids -1000, -1001 and -1002 add no widget. They open the widgets
                        // view, a shortcut picker or GestureActionUtil.showKKAction.
                        if (appWidgetId == -1000) {
                            workspace.mLauncher.showWidgetsView(true);
                        } else if (appWidgetId == -1001) {
                            Launcher mLauncher = workspace.mLauncher;
                            Workspace mWorkspace = mLauncher.mWorkspace;
                            // Records the screen id of the page now shown through
                            // preparePendingAddInfo before the picker starts.
                            mLauncher.preparePendingAddInfo(mWorkspace.getScreenIdForPageIndex(mWorkspace.mCurrentPage));
                            Bundle bundle = new Bundle();
                            // Adds one custom entry to the picker as a one-item name list and a
                            // one-item icon-resource list, matched by position.
                            ArrayList<String> list = new ArrayList<>();
                            list.add(mLauncher.getString(R.string.custom));
                            bundle.putStringArrayList("android.intent.extra.shortcut.NAME", list);
                            ArrayList list1 = new ArrayList<>();
                            list1.add(Intent.ShortcutIconResource.fromContext(mLauncher, R.drawable.custom_shortcut_icon_45));
                            bundle.putParcelableArrayList("android.intent.extra.shortcut.ICON_RESOURCE", list1);
                            // Standard activity picker listing activities that answer
                            // CREATE_SHORTCUT, with a title; its result comes back under
                            // REQUEST_PICK_SHORTCUT.
                            Intent intent = new Intent("android.intent.action.PICK_ACTIVITY");
                            intent.putExtra("android.intent.extra.INTENT",
                                    new Intent("android.intent.action.CREATE_SHORTCUT"));
                            intent.putExtra("android.intent.extra.TITLE", mLauncher.getString(R.string.select_shortcut));
                            intent.putExtras(bundle);
                            Utilities.startActivityForResultSafely(mLauncher, intent, Launcher.REQUEST_PICK_SHORTCUT);
                        } else if (appWidgetId == -1002) {
                            Launcher mLauncher = workspace.mLauncher;
                            GestureActionUtil.showKKAction(mLauncher, mLauncher.mWorkspace);
                        } else if (appWidgetId == LauncherKKWidgetHost.PHOTO_FRAME) {
                            // The converted info is stored before the room check, so it is set
                            // even when there is no room and nothing opens.
                            workspace.mPendingAddKKWidgetInfo = info2;
                            // The configuration screen opens only if hasRoomForWidget accepts the
                            // span and minimum span.
                            if (Workspace.hasRoomForWidget(workspace, info1.spanX, info1.spanY, info1.minSpanX,
                                    info1.minSpanY)) {
                                SelectRahmenActivity.launch(workspace.mLauncher,
                                        (int) LauncherAppState.getLauncherProvider().getNextNewItemId(), true, true);
                            }
                        } else if (appWidgetId == LauncherKKWidgetHost.CLOCK) {
                            // Clock widgets are placed at the target cell at once, with no
                            // configuration step.
                            Workspace.addWidgetAtTargetCell(workspace, widgetInfo, info2, workspace.mTargetCell);
                        } else if (appWidgetId == LauncherKKWidgetHost.FREE_STYLE) {
                            workspace.mPendingAddKKWidgetInfo = info2;
                            if (Workspace.hasRoomForWidget(workspace, info1.spanX, info1.spanY, info1.minSpanX,
                                    info1.minSpanY)) {
                                FreeStyleSelectStyleActivity.launch(workspace.mLauncher,
                                        (int) LauncherAppState.getLauncherProvider().getNextNewItemId());
                            }
                        } else if (appWidgetId == 8090) {
                            // Stashed as for the photo frame, but the settings screen below is
                            // opened with the fixed value 101 rather than a new provider id.
                            workspace.mPendingAddKKWidgetInfo = info2;
                            if (Workspace.hasRoomForWidget(workspace, info1.spanX, info1.spanY, info1.minSpanX,
                                    info1.minSpanY)) {
                                ClockSettingActivity.launch(workspace.mLauncher, 101, true, true);
                            }
                        } else if (appWidgetId == 8081) {
                            workspace.mPendingAddKKWidgetInfo = info2;
                            if (Workspace.hasRoomForWidget(workspace, info1.spanX, info1.spanY, info1.minSpanX,
                                    info1.minSpanY)) {
                                // This branch starts no activity: a broadcast limited by
                                // setPackage to one package carries a new item id and a flag
                                // marking it as a drop.
                                Intent intent = new Intent("action_create_search_widget_view");
                                intent.putExtra("appWidgetId",
                                        (int) LauncherAppState.getLauncherProvider().getNextNewItemId());
                                intent.putExtra("is_drop_widget", true);
                                intent.setPackage("com.welrovan.os14.launcher");
                                workspace.mLauncher.sendBroadcast(intent);
                            }
                        } else {
                            // Any other id is placed at the target cell right away, like the
                            // clock.
                            Workspace.addWidgetAtTargetCell(workspace, widgetInfo, info2, workspace.mTargetCell);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // System app widgets take the launcher's standard drop path with the dropped
                // item's span.
                int[] span = {info1.spanX, info1.spanY};
                workspace.mLauncher.addAppWidgetFromDrop((PendingAddWidgetInfo) info, container, screenId,
                        workspace.mTargetCell, span);
            }
        } else {
            // Shortcuts need only the component name and location; span is not used.
            workspace.mLauncher.processShortcutFromDrop(info.componentName, container, screenId,
                    workspace.mTargetCell);
        }
    }

    PendingItemDropTask(Workspace workspace, PendingAddItemInfo info, ItemInfo item, long container, long screenId) {
        this.workspace = workspace;
        pendingInfo = info;
        this.item = item;
        this.container = container;
        this.screenId = screenId;
    }
}

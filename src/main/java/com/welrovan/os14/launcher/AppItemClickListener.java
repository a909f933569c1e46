/*
 * Handles a tap in the choose-apps list by looking up the tapped app by position in the given
 * list, optionally rebinding the originating shortcut view to that app, starting the app and
 * closing the dialog. In set-default mode the view passed at construction must be a BubbleTextView
 * tagged with a ShortcutInfo, and it is rewritten in place and saved.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.welrovan.os14.launcher.compat.UserHandleCompat;
import com.welrovan.os14.launcher.dialog.ChooseAppsLayout;

import java.util.ArrayList;

final class AppItemClickListener implements AdapterView.OnItemClickListener {
    final Launcher launcher;
    final ArrayList subList;
    final ChooseAppsLayout dialog;
    final View v;

    AppItemClickListener(Launcher parent, ArrayList apps, ChooseAppsLayout parentDialog, View view) {
        launcher = parent;
        subList = apps;
        dialog = parentDialog;
        v = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        final AppInfo appInfo = (AppInfo) subList.get(position);
        final ChooseAppsLayout dialog = this.dialog;
        if (dialog.isSetDefault()) {
            ShortcutInfo info = (ShortcutInfo) v.getTag();
            ShortcutInfo newInfo = new ShortcutInfo(appInfo);
            // Copying cell, screen, id and container keeps the item in the same slot, so the
            // database update overwrites the existing row instead of adding one.
            newInfo.cellX = info.cellX;
            newInfo.cellY = info.cellY;
            newInfo.screenId = info.screenId;
            newInfo.id = info.id;
            newInfo.container = info.container;
            BubbleTextView favorite = (BubbleTextView) v;
            // Drops any cached icon for the new component before applying, so the icon is not
            // taken from an earlier cache entry.
            launcher.mIconCache.remove(newInfo.intent.getComponent(), UserHandleCompat.myUserHandle());
            favorite.applyFromShortcutInfo(newInfo, launcher.mIconCache);
            LauncherModel.updateItemInDatabase(launcher, newInfo);
        }
        Context context = LauncherApplication.getContext();
        String pkgName = appInfo.componentName.getPackageName();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        // Apps with no launch intent are not started, but the dialog is still removed below.
        if(intent != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        ViewGroup layout = launcher.mDragLayer;
        layout.removeView(dialog);
    }
}

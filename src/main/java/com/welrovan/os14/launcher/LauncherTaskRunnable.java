/*
 * Runnable that picks one of three tasks by the type given at construction, and the target's class
 * depends on that type. Type 0 opens the launcher settings screen, type 1 fires an ad reward
 * callback, and any other type reloads theme and wallpaper suggestions for a Launcher. That last
 * task stores the loaded beans on the Launcher, copies them as view items into ToolboxActivity's
 * static lists, then broadcasts a change intent limited to this app's package so listeners can
 * refresh.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.toolboxlib.ToolboxActivity;
import com.welrovan.toolboxlib.views.ToolboxThemeView;
import com.welrovan.toolboxlib.views.ToolboxWallpaperView;

import bean.ThemeBean;
import bean.ThemeItemInfo;
import suggest.SuggestionStore;
import ads.AdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class LauncherTaskRunnable implements Runnable {
    public final int type;
    /**
     * Its class must match type: Launcher.OpenSettingCallback for 0, AdManager.AdRewardListener or
     * null for 1, Launcher otherwise; a mismatch throws ClassCastException in run.
     */
    public final Object target;

    public LauncherTaskRunnable(Object target, int type){
        this.type = type;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Launcher launcher = ((Launcher.OpenSettingCallback) this.target).launcher;
                LauncherSetting.startLauncherSetting(launcher);
                return;
            case 1:
                AdManager.AdRewardListener adRewardListener = (AdManager.AdRewardListener) this.target;
                // A null listener is tolerated: casting null succeeds and the task just does
                // nothing.
                if (adRewardListener != null){
                    adRewardListener.onAdReward();
                    return;
                }
                return;
            default:
                Launcher launcherHost = (Launcher) this.target;
                launcherHost.suggestThemeDataBeans = ThemeConfigService.loadThemeBeans();
                ArrayList<ThemeItemInfo> wallpaperBeans = new ArrayList<>();
                String wallpaperData = SuggestionStore.getWallpaperData();
                // Null or empty wallpaper data leaves wallpaperBeans empty, so the published
                // wallpaper list becomes empty rather than keeping old items.
                if ((wallpaperData!=null) &&(wallpaperData.length() !=0)) {
                    ArrayList candidates = new ArrayList<>(SuggestionStore.parseWallpapers(wallpaperData));
                    Iterator<ThemeItemInfo> candidateIterator = candidates.iterator();
                    for (; ; ) {
                        if (candidateIterator.hasNext()) {
                            // Unavailable wallpapers are removed before shuffling, so they can
                            // never be among the picks.
                            if (!candidateIterator.next().available) {
                                candidateIterator.remove();
                            }
                        } else {
                            // pick at most six random wallpapers
                            Collections.shuffle(candidates);
                            int j = 0;
                            for (; ; ) {
                                // Stops at the smaller of the list size and six; for example ten
                                // available candidates give six random picks, while four give all
                                // four.
                                if (j >= candidates.size()) {
                                    break;
                                }
                                if (j >= 6) {
                                    break;
                                }
                                wallpaperBeans.add((ThemeItemInfo) candidates.get(j));
                                j++;
                            }
                            break;
                        }
                    }
                }
                launcherHost.suggestWallpaperBeans = wallpaperBeans;
                ArrayList themeItems = new ArrayList();
                Iterator<ThemeBean> themeIterator = launcherHost.suggestThemeDataBeans.iterator();
                while (themeIterator.hasNext()) {
                    ThemeBean themeBean = themeIterator.next();
                    themeItems.add(new ToolboxThemeView.ThemeItem(themeBean.name, themeBean.previewUrl));
                }
                ArrayList wallpaperItems = new ArrayList();
                Iterator<ThemeItemInfo> wallpaperIterator = launcherHost.suggestWallpaperBeans.iterator();
                while (wallpaperIterator.hasNext()) {
                    ThemeItemInfo wallpaperBean = wallpaperIterator.next();
                    wallpaperItems.add(new ToolboxWallpaperView.WallpaperItem(wallpaperBean.thumbUrl, wallpaperBean.name));
                }
                // Clearing before addAll replaces the previous suggestions instead of appending to
                // them.
                ToolboxActivity.themeItems.clear();
                ToolboxActivity.themeItems.addAll(themeItems);
                ToolboxActivity.wallpaperItems.clear();
                ToolboxActivity.wallpaperItems.addAll(wallpaperItems);
                Intent intent = new Intent("theme_wallpaper_items_change");
                // Setting the package restricts delivery of the broadcast to receivers in this
                // app.
                intent.setPackage("com.welrovan.os14.launcher");
                launcherHost.sendBroadcast(intent);
                return;
        }
    }
}

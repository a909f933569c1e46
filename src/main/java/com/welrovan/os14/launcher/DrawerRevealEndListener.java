/*
 * Ends the reveal transition from the workspace to the app drawer: it tells both views the
 * transition finished, restores the tab background alpha, sets reveal and page-background
 * visibility from the drawer background setting, drops layer types and hides the search bar. The
 * "Blur wallpaper" style drives both visibility choices, so the reveal view and the page
 * backgrounds switch opposite ways.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.welrovan.os14.launcher.setting.data.SettingData;
import com.reveal.widget.RevealBackgroundView;

final class DrawerRevealEndListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final View fromView;
    final AppsCustomizeTabHost toView;
    final Drawable tabContainerBg;
    final RevealBackgroundView revealView;
    final View page;
    final View content;
    final AppsCustomizePagedView pagedViewContent;

    DrawerRevealEndListener(Launcher parentLauncher, Workspace ws, AppsCustomizeTabHost atch, Drawable bg, RevealBackgroundView rbv, View p, LinearLayout c, AppsCustomizePagedView apcp) {
        super();
        launcher = parentLauncher;
        fromView = ws;
        toView = atch;
        tabContainerBg = bg;
        revealView = rbv;
        page = p;
        content = c;
        pagedViewContent = apcp;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        launcher.dispatchOnLauncherTransitionEnd(fromView, true, false);
        launcher.dispatchOnLauncherTransitionEnd(toView, true, false);
        if (tabContainerBg != null) {
            // The two literals differ, so this test is false and the alpha is set to 255, fully
            // opaque.
            if (TextUtils.equals("com.welrovan.gsl", "com.welrovan.os14.launcher")) {
                tabContainerBg.setAlpha(0);
            } else {
                tabContainerBg.setAlpha(255);
            }
        }
        String style = SettingData.getDrawerBgColorStyle(launcher);
        boolean bgVisible = style.equals("Blur wallpaper");
        // The reveal view's visibility is only changed when the circle reveal is in use; otherwise
        // it keeps its state.
        if (Launcher.isCircle) {
            if (bgVisible) {
                revealView.setVisibility(View.VISIBLE);
            }else{
                revealView.setVisibility(View.INVISIBLE);
            }
        }
        // Each view returns to no layer type once the animation is over; page and content may be
        // null and are then skipped.
        revealView.setLayerType(View.LAYER_TYPE_NONE, null);
        if (page != null) {
            page.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (content != null) {
            content.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (content != null) {
            content.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // With a blurred wallpaper behind, page backgrounds are hidden; any other style shows
        // them.
        if (bgVisible) {
            pagedViewContent.setPageBackgroundsVisible(false);
        }else{
            pagedViewContent.setPageBackgroundsVisible(true);
        }
        if (launcher.mSearchDropTargetBar != null) {
            launcher.mSearchDropTargetBar.hideSearchBar();
        }
    }
}

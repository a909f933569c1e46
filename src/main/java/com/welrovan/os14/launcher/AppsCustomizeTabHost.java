package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.reveal.widget.RevealBackgroundView;
import com.welrovan.os14.launcher.setting.data.SettingData;

/**
 * The app drawer over the pages: a growing circle of the drawer's colour under its pages of apps.
 * The colours follow the drawer style: "Light", "Dark" or "Blur wallpaper" (the wallpaper shows
 * through a dark veil).
 */
public class AppsCustomizeTabHost extends FrameLayout implements LauncherTransitionable {
    RevealBackgroundView mRevealView;
    LinearLayout mContent;
    private AppsCustomizePagedView mPagedView;

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRevealView = findViewById(R.id.reveal_view);
        mContent = findViewById(R.id.apps_customize_content);
        mPagedView = findViewById(R.id.apps_customize_paged_view);
        // A ColorDrawable so its colour can be set on each opening; onLauncherTransitionPrepare
        // casts it back.
        mContent.setBackground(new ColorDrawable());
    }

    @Override
    public void onLauncherTransitionPrepare(Launcher l, boolean animated, boolean toWorkspace) {
        // Closing keeps the colours chosen on opening.
        if (toWorkspace) return;
        String style = SettingData.getDrawerBgColorStyle(l);
        boolean light = "Light".equals(style);
        // Any style other than "Light", including an unknown one, takes the dark colours.
        int color = light ? 0xFFF2F2F7 : 0xFF1C1C1E;
        // With "Blur wallpaper" the circle is 70% black (alpha 0xB3 of 0xFF) and the content
        // background has no colour, so the wallpaper shows through.
        mRevealView.setFillColor(style.equals("Blur wallpaper") ? 0xB3000000 : color);
        ((ColorDrawable) mContent.getBackground()).setColor(style.equals("Blur wallpaper") ? 0 : color);
        mContent.getBackground().setAlpha(0);
        mRevealView.setVisibility(VISIBLE);
        mPagedView.setLabelColor(light ? 0xFF1C1C1E : 0xFFFFFFFF);
    }

    @Override
    public void onLauncherTransitionStart(Launcher l, boolean animated, boolean toWorkspace) {
        // A hardware layer while the content fades, so it is not redrawn on every frame.
        mContent.setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /** The circle grows (t from 0 to 1) and the apps fade in; backwards when the drawer closes. */
    @Override
    public void onLauncherTransitionStep(float t) {
        mRevealView.setRevealFraction(t);
        mContent.setAlpha(t);
    }

    @Override
    public void onLauncherTransitionEnd(Launcher l, boolean animated, boolean toWorkspace) {
        // Lands on the exact end state whatever fraction the last step reached.
        onLauncherTransitionStep(toWorkspace ? 0f : 1f);
        // The layer is released once the fade is over.
        mContent.setLayerType(LAYER_TYPE_NONE, null);
    }
}

/*
 * Hosts the first-run guide in one container. It adds the theme chooser, swaps in the icon-shape
 * page when its onClick runs, and refreshes the chooser's preview once the wallpaper permission is
 * held.
 */
package com.welrovan.os14.launcher.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.os14.launcher.R;

import app.setting.QuickSettingClickListener;
import app.util.SystemUtils;

/**
 * The first-run guide: the theme chooser, then the icon-shape page, which applies the theme.
 * Without access to the wallpaper it first asks for it, so the wallpaper-coloured theme can follow it.
 */
public class QuickSettingActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Package-private so code in this package can issue the request with the same code that
     * onRequestPermissionsResult checks.
     */
    static final int REQUEST_PERMISSION = 1009;
    private ThemeSelectFragment mSelectFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is built in code and given a fixed id, so fragments can be placed in it
        // and found again after recreation.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.guide_container);
        setContentView(container);
        // Only on a fresh start; after recreation the fragment manager restores the chooser, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            mSelectFragment = new ThemeSelectFragment();
            // The tag "select" is what the restore branch looks the chooser up by.
            getSupportFragmentManager().beginTransaction().add(R.id.guide_container, mSelectFragment, "select").commit();
            // Asked only on a fresh start; Cancel passes no listener, so it just closes the
            // dialog.
            if (!SystemUtils.hasPermission(this)) {
                new MaterialAlertDialogBuilder(this).setTitle(R.string.guide_permission_title)
                        .setMessage(R.string.guide_permission_msg)
                        .setPositiveButton(R.string.guide_permission_allow, new QuickSettingClickListener(this))
                        .setNegativeButton(R.string.cancel, null).show();
            }
        } else {
            // Takes the restored chooser by its tag, so onClick and the permission result reach
            // the live instance.
            mSelectFragment = (ThemeSelectFragment) getSupportFragmentManager().findFragmentByTag("select");
        }
    }

    /** "Next" on the theme chooser: the icon-shape page for the chosen theme. */
    @Override
    public void onClick(View v) {
        ThemeIconShapeFragment shapeFragment = new ThemeIconShapeFragment();
        // The theme is read at tap time, so the page gets whatever is selected at that moment.
        shapeFragment.setThemeInfo(mSelectFragment.getThemeSelected());
        // Added to the back stack, so Back returns to the chooser instead of leaving the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.guide_container, shapeFragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the permission instead of reading grantResults, so the preview refreshes only
        // when access is actually held.
        if (requestCode == REQUEST_PERMISSION && SystemUtils.hasPermission(this)) {
            mSelectFragment.updateThemePreview();
        }
    }
}

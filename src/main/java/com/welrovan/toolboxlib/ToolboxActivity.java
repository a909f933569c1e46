package com.welrovan.toolboxlib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.welrovan.toolboxlib.views.ToolboxThemeView;
import com.welrovan.toolboxlib.views.ToolboxWallpaperView;

import java.util.ArrayList;

import toolboxbinding.ToolboxLibActivityLayoutBinding;

/**
 * The toolbox: suggested themes and wallpapers. A tapped one is handed back to the caller as the
 * result ("theme_item" / "wallpaper_item").
 */
public class ToolboxActivity extends Activity {
    /** A host that handles a theme tap itself (true) instead of returning it. */
    public interface ThemeItemClickListener {
        boolean onThemeItemClick();
    }

    /** The suggestions, refilled by the launcher, which then sends "theme_wallpaper_items_change". */
    public static final ArrayList<ToolboxThemeView.ThemeItem> themeItems = new ArrayList<>();
    /**
     * Static and shared; read in full on each change broadcast.
     */
    public static final ArrayList<ToolboxWallpaperView.WallpaperItem> wallpaperItems = new ArrayList<>();

    private ToolboxLibActivityLayoutBinding mBinding;
    private final BroadcastReceiver mItemsChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mBinding.toolboxTheme.setItems(themeItems);
            mBinding.toolboxWallpaper.setItems(wallpaperItems);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.toolbox_lib_activity_layout);
        // Fills the rows from the current lists once, since a change sent before registering is
        // never received.
        mItemsChanged.onReceive(this, null);
        // Not exported, so only this app can trigger a refill.
        ContextCompat.registerReceiver(this, mItemsChanged, new IntentFilter("theme_wallpaper_items_change"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; no refill can reach a destroyed activity.
        unregisterReceiver(mItemsChanged);
        super.onDestroy();
    }
}

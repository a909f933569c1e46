/*
 * Renders the store's wallpaper tab and one wallpaper's detail screen to PNG through
 * ShowStore.write. The tab host opens on the WALLPAPER tab, and WpaperConfigService is run by hand
 * to fill the feed. The test waits for feed items and then for the first image before drawing.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.widget.ImageView;

import com.welrovan.theme.R;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.welrovan.theme.store.view.WallpaperFeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import suggest.SuggestionStore;

/**
 * Not a test: opens the store's wallpaper tab on the feed stand-in (stubs/feed) and writes pictures
 * of the wallpaper feed and a wallpaper's detail to target/store-wallpapers.png and
 * target/store-wallpaper-detail.png. Run it with
 * {@code mvn -B test -Dtest=ShowWallpaperStore -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowWallpaperStore {
    @Test
    public void show() throws Exception {
        StoreTestSupport.useLocalFeed();
        // The "tab" extra set to WALLPAPER makes the host open on the wallpaper tab.
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                new Intent().putExtra("tab", "WALLPAPER")).setup().get();
        // Robolectric does not run services by itself, so the service is built and driven through
        // create and onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(WpaperConfigService.class).create().startCommand(0, 1);
        // First WallpaperFeedView found in the window's view tree.
        WallpaperFeedView feed = StoreTestSupport.find(store.getWindow().getDecorView(), WallpaperFeedView.class, 0);
        // The first wait is for adapter items. The second comes after a layout pass binds position
        // 0, and waits for that item's image drawable.
        StoreTestSupport.await(() -> feed.getAdapter().getItemCount() > 0);
        StoreTestSupport.layout(store);
        StoreTestSupport.await(() -> ((ImageView) feed.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.wallpaper_image)).getDrawable() != null);
        ShowStore.write(store, "wallpapers");
        Intent detail = new Intent(store, WallpaperDetailPagerActivity.class)
                .putExtra("wallpaper_data", new ArrayList<>(SuggestionStore.allWallpapers).get(2));
        ShowStore.write(Robolectric.buildActivity(WallpaperDetailPagerActivity.class, detail).setup().get(), "wallpaper-detail");
    }
}

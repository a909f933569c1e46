package com.liveeffectlib.preview;

import android.app.Activity;
import android.content.Context;

import com.liveeffectlib.wallpaper.WallpaperItem;

public class PreviewActivity extends Activity {
    public static void startPreview(Context context, WallpaperItem item, boolean fromMine) {
    }
}

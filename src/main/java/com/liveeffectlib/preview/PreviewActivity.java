/*
 * Opens the WallpaperItem passed as a Serializable extra and shows its picture full-screen through
 * Glide. A LiveEffectView running a FingerEffectRenderer sits on top of the picture. The effect to
 * play is found by matching the item's effect name against EffectList's items. onCreate expects
 * the extra to be present, as startPreview puts it.
 */
package com.liveeffectlib.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.LiveEffectView;
import com.liveeffectlib.wallpaper.WallpaperItem;

import app.liveeffect.EffectList;
import app.liveeffect.FingerEffectRenderer;

/** Plays a live wallpaper: its picture with its finger effect following touches over it. */
public class PreviewActivity extends Activity {
    static final String EXTRA_WALLPAPER = "live_wallpaper";

    public static void startPreview(Context context, WallpaperItem item, boolean fromMine) {
        Intent intent = new Intent(context, PreviewActivity.class).putExtra(EXTRA_WALLPAPER, item);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; from an Activity the intent goes unchanged.
        context.startActivity(context instanceof Activity ? intent : intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WallpaperItem item = (WallpaperItem) getIntent().getSerializableExtra(EXTRA_WALLPAPER);
        FrameLayout root = new FrameLayout(this);
        ImageView picture = new ImageView(this);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LiveEffectView effect = new LiveEffectView(this, null);
        root.addView(picture);
        // Added second, so the effect view draws over the picture and receives the touches.
        root.addView(effect);
        setContentView(root);
        setTitle(item.name);
        Glide.with(this).load(item.url).into(picture);
        // The renderer must be set before setItem, because setItem hands the item to it.
        effect.setRenderer(new FingerEffectRenderer(this));
        // The loop does not stop at a match, so if several items share the name, the last one is
        // shown; with no match, no item is set.
        for (LiveEffectItem candidate : EffectList.getItems()) {
            if (candidate.getName().equals(item.effect)) {
                effect.setItem(candidate);
            }
        }
    }
}

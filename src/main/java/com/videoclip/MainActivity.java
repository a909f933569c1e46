/*
 * Starts the video clip flow. A video picked through the system picker is copied to a fixed cache
 * file. VideoClipActivity then opens with that file's path. The copy runs through JobRunner and
 * reports back with runOnUiThread; if the video cannot be read, a toast is shown instead.
 */
package com.videoclip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.welrovan.os14.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.media.AppUtils;
import app.store.click.DetailClickListener;
import app.store.click.StoreClickListener;
import kotlin.io.ByteStreamsKt;
import worker.JobRunner;

/** The video clip's start: the user picks a video, which then opens in the clip screen. */
public class MainActivity extends Activity {
    static final int REQUEST_PICK_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_clip_main);
        findViewById(R.id.clip_choose).setOnClickListener(new StoreClickListener(this, 6));
        findViewById(R.id.clip_close).setOnClickListener(new DetailClickListener(this, 7));
    }

    /** Opens the system's video picker. */
    public static void handleClick(MainActivity activity) {
        // GET_CONTENT with CATEGORY_OPENABLE asks only for content that openInputStream can read.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_PICK_VIDEO);
    }

    public static void handleOtherClick(MainActivity activity) {
        activity.finish();
    }

    /** The picked video is copied to a file, which the player and the exporter read by path. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a Uri are ignored.
        if (requestCode != REQUEST_PICK_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The name is the same every time, so each new pick overwrites the previous source.
        File copy = new File(getCacheDir(), "clip_source");
        JobRunner.execute(() -> {
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                ByteStreamsKt.copyTo(in, out, 64 * 1024);
                // VideoClipActivity starts only after the copy is complete, because it reads the
                // file by path.
                runOnUiThread(() -> VideoClipActivity.start(this, copy.getPath()));
            } catch (IOException | RuntimeException e) {
                runOnUiThread(() -> AppUtils.INSTANCE.showToast(this, getString(R.string.clip_unreadable)));
            }
        });
    }
}

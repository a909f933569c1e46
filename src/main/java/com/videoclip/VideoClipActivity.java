/*
 * Plays a video file given by path and lets the user pick a start and end with two SeekBars, both
 * measured in milliseconds over the video's duration. Moving the start bar seeks the player there,
 * and both bars update the range shown in seconds. Export reads both bar positions on the UI
 * thread. It then writes the clip through ClipExporter in a JobRunner job to a new file in the
 * app's movies folder and reports the result with runOnUiThread. The player is released in
 * onDestroy.
 */
package com.videoclip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import java.io.File;

import app.click.main.MainClickListener;
import app.store.action.NavigationClickListener;
import app.player.MediaPlayerController;
import app.video.ClipExporter;
import worker.JobRunner;

/**
 * The clip screen: the video plays in a loop, two bars choose where the clip starts and ends
 * (moving the start shows that frame), and "save" writes the clip to a new file.
 */
public class VideoClipActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
    static final String EXTRA_PATH = "path";

    private String path;
    MediaPlayerController controller;
    private SeekBar startBar;
    private SeekBar endBar;
    private TextView rangeText;
    private TextView statusText;

    public static void start(Context context, String path) {
        context.startActivity(new Intent(context, VideoClipActivity.class).putExtra(EXTRA_PATH, path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_clip_activity);
        path = getIntent().getStringExtra(EXTRA_PATH);
        rangeText = findViewById(R.id.clip_range);
        statusText = findViewById(R.id.clip_status);
        startBar = findViewById(R.id.clip_start);
        endBar = findViewById(R.id.clip_end);
        // The controller is created before the try, so onDestroy can release its player even when
        // the video cannot be read.
        controller = new MediaPlayerController((SurfaceView) findViewById(R.id.clip_surface));
        controller.initPlayer();
        long duration;
        try {
            controller.setDataSource(this, path);
            duration = ClipExporter.durationMs(path);
        } catch (Exception e) {
            statusText.setText(R.string.clip_unreadable);
            return;
        }
        // The duration is in milliseconds and is cast to int, so bar positions are milliseconds.
        startBar.setMax((int) duration);
        endBar.setMax((int) duration);
        // The end bar starts at the full length, so the initial clip is the whole video.
        endBar.setProgress((int) duration);
        // Listeners are attached after setProgress, so setting up the bars does not seek the
        // player.
        startBar.setOnSeekBarChangeListener(this);
        endBar.setOnSeekBarChangeListener(this);
        showRange();
        findViewById(R.id.clip_save).setOnClickListener(new NavigationClickListener(this, 2));
        findViewById(R.id.clip_back).setOnClickListener(new MainClickListener(this, 4));
    }

    /** Saves the chosen part as a new clip in the app's movies folder. */
    public static void handleClick(VideoClipActivity activity) {
        activity.export();
    }

    private void export() {
        // Save stays disabled until the job reports back, so a second tap cannot start another
        // export in the meantime.
        findViewById(R.id.clip_save).setEnabled(false);
        statusText.setText(R.string.clip_saving);
        // The positions are read here on the UI thread, and the job uses these copies.
        long start = startBar.getProgress();
        long end = endBar.getProgress();
        // The name is clip_ followed by the current time in milliseconds, so each save goes to a
        // new file.
        File clip = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "clip_" + System.currentTimeMillis() + ".mp4");
        JobRunner.execute(() -> {
            String result;
            try {
                ClipExporter.export(path, clip.getPath(), start, end);
                result = getString(R.string.clip_saved, clip.getPath());
            } catch (Exception e) {
                // A failed export deletes any partial file it left behind.
                clip.delete();
                result = getString(R.string.clip_failed);
            }
            // shown is a final copy because the lambda cannot capture result, which is assigned in
            // two branches.
            String shown = result;
            runOnUiThread(() -> {
                statusText.setText(shown);
                findViewById(R.id.clip_save).setEnabled(true);
            });
        });
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (bar == startBar && fromUser) {
            // Only the user's moves of the start bar seek, so the player shows the clip's first
            // frame; moving the end bar only updates the text.
            controller.seekTo(progress);
        }
        showRange();
    }

    private void showRange() {
        // Milliseconds become seconds for the clip_range text, so 1500 shows as 1.5.
        rangeText.setText(getString(R.string.clip_range, startBar.getProgress() / 1000f, endBar.getProgress() / 1000f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player held by the controller.
        controller.getPlayer().release();
    }
}

/*
 * Tests the clip feature. MainActivity picks a video and opens VideoClipActivity on a copy of it.
 * That screen loops the video and takes the clip's start from a seek bar, and saving runs the
 * chosen range through a decoder and an encoder into a new file. registerVideo gives Robolectric's
 * codec and extractor a 25 sample, one second track. The two nested shadows add sample times, the
 * encoder's input surface, its end of stream, and a frame event on the decoder's output texture
 * for each rendered buffer. Work done off the main thread is waited for by idling the looper and
 * sleeping in a loop.
 */
package com.videoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * The host's codecs copy bytes and its extractor gives no sample times: the two shadows stand in
 * for a 25 fps track, frames reaching the renderer's surface, the encoder's surface and its end of
 * stream. No picture is coded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VideoClipTest.TimedExtractor.class, VideoClipTest.SurfaceCodec.class})
public class VideoClipTest {
    // 25 samples 40 ms apart make one second at 25 frames per second.
    private static final int SAMPLES = 25;
    // Set by the decoder's onConfigured to the texture behind its output surface;
    // releaseOutputBuffer posts frame events to it.
    private static SurfaceTexture decoderOutput;
    private File video;

    @Implements(MediaExtractor.class)
    public static class TimedExtractor extends ShadowMediaExtractor {
        /**
         * Counts advance calls, so it is the index of the current sample; each extractor has its
         * own shadow and starts at zero.
         */
        private int read;

        @Implementation
        protected boolean advance() {
            read++;
            return super.advance();
        }

        @Implementation
        protected int getSampleTrackIndex() {
            // After 25 advances the track index becomes -1, which tells the reader there are no
            // samples left.
            return read < SAMPLES ? super.getSampleTrackIndex() : -1;
        }

        @Implementation
        protected long getSampleTime() {
            // Times are in microseconds: sample n sits at n times 40,000, so sample 5 is at 200
            // ms.
            return read * 40_000L;
        }

        @Implementation
        protected int getSampleFlags() {
            // Every sample is marked as a sync frame, so reading can begin at any of them.
            return MediaExtractor.SAMPLE_FLAG_SYNC;
        }
    }

    @Implements(MediaCodec.class)
    public static class SurfaceCodec extends ShadowMediaCodec {
        static int framesShown;
        @RealObject
        private MediaCodec codec;

        @Implementation
        protected Surface createInputSurface() {
            // A surface on a new texture serves as the encoder's input surface.
            return new Surface(new SurfaceTexture(0));
        }

        @Implementation
        protected void signalEndOfInputStream() {
            // Ending input on a surface encoder becomes an empty buffer flagged end of stream, so
            // the encoder's output ends as well.
            codec.queueInputBuffer(codec.dequeueInputBuffer(0), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        @Implementation
        protected void releaseOutputBuffer(int index, boolean render) {
            super.releaseOutputBuffer(index, render);
            if (render) {
                // Only rendered buffers count, and each one tells decoderOutput that a frame has
                // arrived, so code waiting on that texture can go on.
                framesShown++;
                ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                        ClassParameter.from(WeakReference.class, new WeakReference<>(decoderOutput)));
            }
        }
    }

    @Before
    public void registerVideo() throws Exception {
        video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip_source");
        // 25 samples of 512 bytes each, all zero; their contents are never decoded.
        byte[] samples = new byte[512 * SAMPLES];
        Files.write(video.toPath(), samples);
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240);
        // Duration is in microseconds: 25 times 40,000 is one second.
        format.setLong(MediaFormat.KEY_DURATION, SAMPLES * 40_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), format, samples);
        // The media player reports 1,000 ms for any source, which gives the range text its 1.0 s
        // end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The decoder copies each input buffer to its output; both buffers are 512 bytes, the size
        // of one sample.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(512, 512,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    public void process(java.nio.ByteBuffer in, java.nio.ByteBuffer out) {
                        out.put(in);
                    }

                    public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto, int flags) {
                        decoderOutput = shadowOf(surface).getSurfaceTexture();
                    }
                }));
        // The count is static, so it is set back to zero for each test.
        SurfaceCodec.framesShown = 0;
    }

    @Test
    public void aPickedVideoOpensInTheClipScreen() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.clip_choose).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("video/*", picker.getType());
        Uri picked = Uri.parse("content://media/external/video/media/7");
        // The picked content holds three bytes, and the copy handed to VideoClipActivity must have
        // the same length.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent clip = awaitStartedActivity(main);
        assertEquals(VideoClipActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(3, new File(clip.getStringExtra(VideoClipActivity.EXTRA_PATH)).length());
        main.findViewById(R.id.clip_close).performClick();
        assertTrue(main.isFinishing());
    }

    // Polls for up to 500 rounds of about 10 ms, idling the main looper each round, since the clip
    // screen starts only after background work.
    private static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing started");
    }

    private VideoClipActivity openClip() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipActivity.class)
                .putExtra(VideoClipActivity.EXTRA_PATH, video.getPath());
        VideoClipActivity activity = Robolectric.buildActivity(VideoClipActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** How many of this process's open file descriptors point at the file. */
    private static long openDescriptors(File file) throws Exception {
        // Resolved to its real path, so it compares equal to the link targets in /proc/self/fd.
        Path real = file.toPath().toRealPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(real);
                } catch (Exception gone) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void theClipScreenLoopsTheVideoAndShowsTheChosenStart() throws Exception {
        VideoClipActivity activity = openClip();
        // The player was handed the video; the screen keeps no descriptor of it open.
        assertEquals(0, openDescriptors(video));
        assertTrue(activity.controller.isPlaying());
        assertTrue(activity.controller.getPlayer().isLooping());
        TextView range = activity.findViewById(R.id.clip_range);
        assertEquals("0.0 s to 1.0 s", range.getText().toString());
        SeekBar start = activity.findViewById(R.id.clip_start);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the bar's centre make a tap; the progress should land between 300
        // and 700, and the player should move to that same position.
        float x = start.getWidth() / 2f;
        start.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, start.getHeight() / 2f, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, start.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.getProgress() > 300 && start.getProgress() < 700);
        assertEquals(start.getProgress(), activity.controller.getPosition());
        assertTrue(range.getText().toString().endsWith(" s to 1.0 s"));
        activity.findViewById(R.id.clip_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingExportsTheChosenRangeIntoANewClip() throws Exception {
        VideoClipActivity activity = openClip();
        ((SeekBar) activity.findViewById(R.id.clip_end)).setProgress(200);
        activity.findViewById(R.id.clip_save).performClick();
        TextView status = activity.findViewById(R.id.clip_status);
        assertEquals("Saving the clip…", status.getText().toString());
        // Waits up to about 10 seconds for the status to leave the saving text.
        for (int i = 0; i < 1000 && status.getText().toString().startsWith("Saving"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Samples at 0, 40 … 200 ms are in the range; the one at 240 ms ends the stream.
        assertEquals(6, SurfaceCodec.framesShown);
        String saved = status.getText().toString();
        assertTrue(saved, saved.startsWith("Clip saved to "));
        // The status text ends with the saved path, and that file must exist.
        assertTrue(new File(saved.substring("Clip saved to ".length())).exists());
    }
}

/*
 * durationMs and export both open the file with a MediaExtractor and pick its first video track
 * through videoTrack. export builds an H.264 output format from that track and hands the
 * extractor, the format and a SampleWriter wrapping a MediaMuxer to a VideoComposer. It then polls
 * the composer until it reports the end of output. The extractor, composer and muxer are released
 * in finally blocks whether the call succeeds or throws.
 */
package app.video;

import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;

import config.AlphaConfig;
import render.FrameFilter;
import render.Vector2;

/**
 * Cuts [startMs, endMs] out of a video's picture track and writes it, re-encoded as H.264 and
 * turned upright, to a new MP4 file. It runs on the calling thread until the clip is written.
 */
public final class ClipExporter {

    /** Length of the video track in milliseconds (0 when the file does not give it). */
    public static long durationMs(String path) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            MediaFormat format = extractor.getTrackFormat(videoTrack(extractor));
            // KEY_DURATION is in microseconds: 12,345,678 µs becomes 12345 ms.
            return format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) / 1000 : 0;
        } finally {
            extractor.release();
        }
    }

    public static void export(String srcPath, String dstPath, long startMs, long endMs)
            throws IOException, InterruptedException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        VideoComposer composer = null;
        try {
            extractor.setDataSource(srcPath);
            int track = videoTrack(extractor);
            MediaFormat source = extractor.getTrackFormat(track);
            int rotation = source.containsKey("rotation-degrees") ? source.getInteger("rotation-degrees") : 0;
            int width = source.getInteger(MediaFormat.KEY_WIDTH);
            int height = source.getInteger(MediaFormat.KEY_HEIGHT);
            // A 90 or 270 degree rotation swaps the encoded size: a 1920x1080 track at 90 degrees
            // is encoded as 1080x1920.
            MediaFormat output = rotation % 180 == 0
                    ? MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
                    : MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, height, width);
            output.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            // Four bits per source pixel per second: 1920x1080 gives 8,294,400 bit/s.
            output.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
            output.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            // Asks for a key frame every second.
            output.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            composer = new VideoComposer(extractor, track, output, new SampleWriter(muxer), 1);
            composer.seekTo(startMs, endMs);
            composer.configure(new FrameFilter(), rotation, new Vector2(1, 1), new Vector2(0, 0), new AlphaConfig(1));
            while (!composer.isOutputEos()) {
                // When drain returns false, the thread sleeps 5 ms before it polls again.
                if (!composer.drain()) {
                    Thread.sleep(5);
                }
            }
            // Released and nulled before the muxer stops, so the finally block does not release it
            // a second time.
            composer.release();
            composer = null;
            // stop runs only on success; on failure the finally block releases the muxer without
            // stopping it.
            muxer.stop();
        } finally {
            if (composer != null) {
                composer.release();
            }
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }

    private static int videoTrack(MediaExtractor extractor) throws IOException {
        // The first track whose MIME type starts with video/ wins; tracks without a MIME type are
        // skipped, and a file with no video track throws IOException.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                return i;
            }
        }
        throw new IOException("No video track");
    }
}

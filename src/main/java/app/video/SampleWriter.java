package app.video;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * Writes the encoded samples into the MP4 muxer. The clip has one track, the video (track type
 * 1): it is added and the muxer started as soon as the encoder's format is known, before any
 * sample arrives.
 */
final class SampleWriter {
    private final MediaMuxer muxer;
    private MediaFormat videoFormat;
    private int videoTrack = -1;

    SampleWriter(MediaMuxer muxer) {
        this.muxer = muxer;
    }

    /**
     * Only remembers the format; trackType is not consulted since the clip has one track.
     */
    void setOutputFormat(int trackType, MediaFormat format) {
        videoFormat = format;
    }

    /**
     * setOutputFormat must come first, and every writeSampleData after this.
     */
    void onOutputFormatSet() {
        videoTrack = muxer.addTrack(videoFormat);
        muxer.start();
    }

    void writeSampleData(int trackType, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        muxer.writeSampleData(videoTrack, buffer, info);
    }
}

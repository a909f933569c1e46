package androidx.appcompat.view;

import android.media.MediaPlayer;

/** The app's outline of MediaPlayer.seekTo(long, int) (API 26). */
public final class MediaPlayerCompat {
    /** Seeks to the frame nearest msec, so a scrubbed position shows exactly. */
    public static void seekClosest(MediaPlayer player, long msec) {
        player.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
    }
}

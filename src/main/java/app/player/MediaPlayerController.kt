/*
 * Drives one MediaPlayer that draws onto the given SurfaceView. initPlayer must run first: it
 * creates the player and registers a surface callback that attaches each changed surface and
 * remembers it in holder. setDataSource then prepares the player asynchronously, and the prepared
 * listener starts looping playback and sets isPrepared, which gates setSpeed. Until initPlayer
 * runs, player is null, so play, pause and seeking do nothing, while position and duration report
 * 0.
 */
package app.player

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.File
import java.io.FileInputStream

class MediaPlayerController(private val mSurfaceView: SurfaceView) : MediaPlaybackController {

    private var player: MediaPlayer? = null
    /**
     * Set only by the prepared listener; until then setSpeed ignores calls.
     */
    private var isPrepared = false
    /**
     * Holds the last surface reported by surfaceChanged, so a later initPlayer can attach it
     * straight away.
     */
    private var holder: SurfaceHolder? = null

    override val position: Int
        get() = player?.currentPosition ?: 0

    fun getPlayer(): MediaPlayer? {
        return this.player
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    override fun play() {
        player?.start()
    }

    override fun getDuration(): Int {
        return player?.duration ?: 0
    }

    fun pause() {
        player?.pause()
    }

    override fun seekTo(msec: Long) {
        // On API 26 and later the long position is sought to the closest frame. Earlier versions take an int of
        // milliseconds.
        if (Build.VERSION.SDK_INT >= 26) {
            val mediaPlayer = this.player
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST)
            }
        } else {
            val mediaPlayer2 = this.player
            if (mediaPlayer2 != null) {
                mediaPlayer2.seekTo(msec.toInt())
            }
        }
    }

    fun setSpeed(speed: Float) {
        val mediaPlayer = this.player
        if (mediaPlayer != null && this.isPrepared) {
            try {
                // The speed is applied by copying the current PlaybackParams with the new speed.
                // Any exception raised here is printed rather than propagated.
                mediaPlayer.playbackParams = player!!.playbackParams.setSpeed(speed)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun stopAndReset() {
        // stop followed by reset returns the player to its idle state, so setDataSource can be
        // called again on the same player.
        this.player?.stop()
        this.player?.reset()
    }

    fun setHolder(surfaceHolder: SurfaceHolder) {
        this.holder = surfaceHolder
    }

    fun setDataSource(context: Context, path: String) {
        // The player takes its own copy of the descriptor, so the stream is closed once it is set.
        FileInputStream(File(path)).use { fileInputStream ->
            val mediaPlayer = this.player
            // With no player yet, the file is still opened and closed but nothing is set or
            // prepared. A missing file throws from the FileInputStream constructor.
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(fileInputStream.fd)
                mediaPlayer.prepareAsync()
                // The listener fires once prepareAsync completes; it starts playback and turns on
                // looping.
                mediaPlayer.setOnPreparedListener { mp: MediaPlayer ->
                    mp.start()
                    isPrepared = true
                    mp.isLooping = true
                }
            }
        }
    }

    fun initPlayer() {
        this.player = MediaPlayer()
        val holder = mSurfaceView.holder
        // A surface kept from an earlier surfaceChanged is attached at once, so the new player can
        // draw without waiting for the next surface change.
        if (this.holder != null) {
            this.player!!.setDisplay(this.holder)
        }
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
            }

            override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // getPlayer is read when the callback fires, so the surface goes to whichever
                // player initPlayer created most recently.
                getPlayer()!!.setDisplay(surfaceHolder)
                setHolder(surfaceHolder)
            }

            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            }
        })
    }

}

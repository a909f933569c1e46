package app.player

/** A player that a clip screen drives: position and duration in milliseconds. */
interface MediaPlaybackController {
    val position: Int

    fun play()

    fun getDuration(): Int

    /**
     * Seeks take a Long, though position and duration are Int milliseconds.
     */
    fun seekTo(msec: Long)
}

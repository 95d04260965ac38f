package app.notification

/** Receives the player's progress (ms), state changes and the end of a tone. */
abstract class PlaybackListener {
    abstract fun onCompleted()
    abstract fun onPositionChanged(position: Int)
    abstract fun onStateChanged(playState: Int)
}

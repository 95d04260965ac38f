package player

import android.media.AudioManager

/** Pauses playback when the app loses audio focus, for good or for a while. */
class AudioFocusListener(private val musicPlayer: MusicPlayer) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange < 0 && musicPlayer.isPlaying()) musicPlayer.pause()
    }
}

package playback

import android.media.MediaPlayer
import app.notification.PlaybackListener
import model.RingtoneItem

/** What the app asks of its player: the list, the current tone, transport and progress. */
interface PlayerController {
    val player: MediaPlayer?
    val selectedTone: RingtoneItem?
    val state: Int
    fun setListener(playbackListener: PlaybackListener?)
    fun getPosition(): Int
    fun hasPlayer(): Boolean
    fun prepareTrack()
    fun togglePlayPause()
    fun isPlaying(): Boolean
    fun seekTo(pos: Int)
    fun startProgressUpdates()
    fun stopProgressUpdates()
    fun setPlaylist(tone: RingtoneItem, toneList: List<RingtoneItem>)
    fun changeTrack(forward: Boolean)
    fun rewindOrPrevious()
}

/*
 * Plays a list of bundled raw audio resources through one reused MediaPlayer for MusicService,
 * moving the service into and out of the foreground with a media notification as playback starts
 * and pauses. setPlaylist must come first: prepareTrack turns the current tone's resource id into
 * an android.resource URI and prepares it synchronously. changeTrack steps through the list,
 * wrapping at either end, and then prepares again. setState passes state codes to the
 * PlaybackListener, and a single-thread scheduler reports the position every second. A registered
 * broadcast receiver turns player actions and headset, Bluetooth and noisy-audio events into the
 * same play, pause and skip calls.
 */
package player

import android.app.Notification
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import app.notification.MediaNotifier
import app.notification.PlaybackListener
import com.seldelia.emre.ringtones.services.MusicService
import model.RingtoneItem
import playback.PlayerController
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class MusicPlayer(private val service: MusicService) : PlayerController, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private var mediaPlayer: MediaPlayer? = null
    private var listener: PlaybackListener? = null
    private var scheduler: ScheduledExecutorService? = null
    private var progressTask: Runnable? = null
    private var currentTone: RingtoneItem? = null
    private var tones: List<RingtoneItem>? = null
    /**
     * Last code passed to setState: 0 after preparing or a restart, 1 on pause, 3 on play;
     * completion sends 2 to the listener without storing it.
     */
    private var playerState: Int = 0
    private var receiver: MediaActionReceiver? = null
    private var notificationHelper: MediaNotifier? = null
    // Tracks that failed to prepare in a row
    private var failedTracks: Int = 0
    private val context: Context = service.applicationContext

    // Audio focus management
    private val focusListener = AudioFocusListener(this)
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * 2 when the last prepareTrack focus request was granted, otherwise 0; play and
     * rewindOrPrevious request focus again without updating it.
     */
    private var focusState: Int = 0

    // Handles notification actions and headset, Bluetooth and noisy-audio events
    inner class MediaActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action.PREV" -> rewindOrPrevious()
                "action.PLAYPAUSE" -> togglePlayPause()
                "action.NEXT" -> changeTrack(true)
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> if (isPlaying()) pause()
                // A Bluetooth connection resumes a selected tone that is not playing, and a
                // disconnection pauses it; with no tone selected, neither event does anything.
                BluetoothDevice.ACTION_ACL_CONNECTED -> if (currentTone != null && !isPlaying()) play()
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> if (currentTone == null) return else pause()
                Intent.ACTION_HEADSET_PLUG -> {
                    if (currentTone == null) return
                    // The plug intent carries 0 for unplugged and 1 for plugged; any other value,
                    // including the -1 default for a missing extra, is ignored.
                    when(intent.getIntExtra("state", -1)) {
                        0 -> pause()
                        1 -> if (!isPlaying()) play()
                    }
                }
            }
        }
    }

    // Registers or unregisters the receiver for player actions and system audio events
    fun setReceiverRegistered(register: Boolean) {
        if (register) {
            // Each registration builds a new receiver instance, which replaces the one held in the
            // field.
            receiver = MediaActionReceiver()
            receiver?.let {
                val filter = IntentFilter().apply {
                    addAction("action.PREV")
                    addAction("action.PLAYPAUSE")
                    addAction("action.NEXT")
                    addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                    addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                    addAction(Intent.ACTION_HEADSET_PLUG)
                    addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
                }
                service.registerReceiver(it, filter)
            }
        } else {
            receiver?.let {
                try {
                    service.unregisterReceiver(it)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun setListener(playbackListener: PlaybackListener?) {
        this.listener = playbackListener
    }

    override val player: MediaPlayer?
        get() = this.mediaPlayer

    override val selectedTone: RingtoneItem?
        get() = this.currentTone

    override fun getPosition(): Int {
        // Throws when no player exists yet; the progress task calls this from the scheduler
        // thread.
        return mediaPlayer!!.currentPosition
    }

    override fun hasPlayer(): Boolean {
        return mediaPlayer != null
    }

    override fun prepareTrack() {
        try {
            // An existing player is reset and reused with its listeners intact; only the first
            // call builds one, sets the wake lock and media audio attributes, and takes the
            // service's notifier, which play and pause need.
            val player: MediaPlayer = this.mediaPlayer?.run {
                reset()
                this
            } ?: MediaPlayer().also {
                mediaPlayer = it
                it.setOnPreparedListener(this)
                it.setOnCompletionListener(this)
                it.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
                it.setAudioAttributes(
                    AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                )
                notificationHelper = this.service.mediaNotifier
            }

            // Request audio focus
            focusState = when(audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> 2
                else -> 0
            }

            // Prepare current item
            val raw = currentTone!!.resId
            val res = context.resources
            val uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    res.getResourcePackageName(raw) + '/' + res.getResourceTypeName(raw) + '/' + res.getResourceEntryName(raw))
            var duration: String
            try {
                val mmr = MediaMetadataRetriever().apply {
                    setDataSource(context, uri)
                }
                duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                mmr.release()
            } catch (e: Exception) {
                // A retriever failure only replaces the logged duration with a fixed value;
                // preparation still goes on.
                duration = "29074"
            }
            Log.i("myInformation", duration)
            player.setDataSource(context, uri)
            // Synchronous prepare blocks the calling thread until the audio is ready, or throws
            // into the outer catch.
            player.prepare()
            failedTracks = 0

        } catch(e: Exception) {
            e.printStackTrace()
            // A failure in preparing moves on to the next track, until every track has failed.
            if (++failedTracks < tones!!.size) changeTrack(true) else failedTracks = 0
        }
    }

    override fun togglePlayPause() {
        if (isPlaying()) pause()
        else play()
    }

    fun play() {
        try {
            if (!isPlaying()) {
                audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                mediaPlayer!!.start()
                setState(3)
                val notification: Notification = notificationHelper!!.createNotification()
                // pause posts its notification under the same id 101, so the paused notification
                // replaces the playing one.
                service.startForeground(101, notification)
                service.inForeground = true
            }
        } catch (e: Exception) {
            // Skip
        }
    }

    fun pause() {
        try {
            setState(1)
            mediaPlayer!!.pause()
            audioManager.abandonAudioFocus(focusListener)
            // false keeps the notification on screen while the service leaves the foreground; it
            // is then reposted to show the paused state.
            service.stopForeground(false)
            service.inForeground = false
            val notification = notificationHelper!!.createNotification()
            notificationHelper!!.mNotificationManager.notify(
                101,
                notification
            )
        } catch (e: Exception) {
            // Skip
        }
    }

    fun setState(state: Int) {
        this.playerState = state
        listener?.onStateChanged(state)
    }

    override val state: Int
        get() = this.playerState

    override fun isPlaying(): Boolean {
        return hasPlayer() && mediaPlayer!!.isPlaying
    }

    override fun seekTo(pos: Int) {
        if (hasPlayer()) mediaPlayer!!.seekTo(pos)
    }

    override fun startProgressUpdates() {
        scheduleProgressUpdates()
    }

    fun scheduleProgressUpdates() {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor()
        }
        if (progressTask == null) {
            // Built once and kept until stopProgressUpdates clears it together with the scheduler.
            progressTask = Runnable { listener?.onPositionChanged(getPosition()) }
        }
        scheduler!!.scheduleAtFixedRate(
            progressTask!!, 0, 1000,
            TimeUnit.MILLISECONDS
        )
    }

    override fun stopProgressUpdates() {
        if (scheduler != null) {
            // shutdownNow cancels the repeating task; nulling both fields lets the next schedule
            // call create a new executor.
            scheduler!!.shutdownNow()
            scheduler = null
            progressTask = null
        }
    }

    override fun setPlaylist(tone: RingtoneItem, toneList: List<RingtoneItem>) {
        currentTone = tone
        tones = toneList
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        scheduleProgressUpdates()
        setState(0)
    }

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        listener?.let {
            it.onStateChanged(2)
            it.onCompleted()

        }
        changeTrack(true)
    }

    override fun changeTrack(forward: Boolean) {
        // A tone missing from the list gives index -1, so a forward step lands on index 0.
        val currentIndex: Int = this.tones!!.indexOf(currentTone)
        val newIndex: Int = when (forward) {
            true -> currentIndex + 1
            false -> currentIndex - 1
        }

        val nextIndex: Int
        try {
            nextIndex = newIndex
            currentTone = this.tones!![nextIndex]
        } catch (e: IndexOutOfBoundsException) {
            // Stepping past either end wraps: with 5 tones, forward from index 4 gives 5, out of
            // bounds, and since 4 is not 0 the first tone is chosen; backward from index 0 gives
            // -1, so the last tone is chosen.
            currentTone = this.tones!![when(currentIndex != 0) {
                true -> 0
                false -> tones!!.size - 1
            }]
            e.printStackTrace()
        }

        prepareTrack()
    }

    override fun rewindOrPrevious() {
        if (hasPlayer()) {
            // Within the first 5000 ms this goes to the previous tone; after that it restarts the
            // current tone from 0 and resumes playback.
            when(mediaPlayer!!.currentPosition < 5000) {
                true -> changeTrack(false)
                else -> {
                    mediaPlayer!!.seekTo(0)
                    audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    mediaPlayer!!.start()
                    setState(0)
                }
            }
        }
    }
}

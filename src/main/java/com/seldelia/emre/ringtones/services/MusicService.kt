package com.seldelia.emre.ringtones.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.notification.MediaNotifier
import player.MusicPlayer

/**
 * Bound and started service that owns the player and its notification, so playback goes on while
 * MainActivity is in the background.
 */
class MusicService : Service() {
    @JvmField var musicPlayer: MusicPlayer? = null
    @JvmField var mediaNotifier: MediaNotifier? = null
    // True while the service holds the foreground.
    @JvmField var inForeground = false
    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        val service: MusicService
            get() = this@MusicService
    }

    override fun onCreate() {
        super.onCreate()
        musicPlayer = MusicPlayer(this)
        mediaNotifier = MediaNotifier(this)
        musicPlayer!!.setReceiverRegistered(true)
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        musicPlayer?.setReceiverRegistered(false)
        super.onDestroy()
    }
}

/*
 * Hosts the main ringtone list screen. It binds to and starts MusicService, takes the MusicPlayer
 * and MediaNotifier from the service binder, and drives the playback bar (seek bar, title,
 * play/pause, next, previous) from player callbacks. A tone tap plays that tone with the view
 * model's list as the playlist or, every few taps as counted in shared preferences, shows a loaded
 * interstitial ad instead. The service is unbound in onPause and bound again in onResume, so
 * musicPlayer is usable only after onServiceConnected has run. Back closes the navigation drawer
 * if it is open, otherwise it opens a sized exit dialog.
 */
package com.seldelia.emre.ringtones.activity

import app.ads.BannerAdHelper
import ads.BannerListener
import app.ads.InterstitialAdManager
import ads.InterstitialListener
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.navigation.NavigationView
import com.seldelia.emre.ringtones.R
import com.seldelia.emre.ringtones.services.MusicService
import app.ringtone.settings.PlayPauseClickHandler
import app.ringtone.settings.BaseActivity
import app.ringtone.settings.DismissAndCallbackHandler
import app.ringtone.settings.DismissDialogHandler
import app.ringtone.settings.ImageResourceTask
import app.ringtone.settings.OpenDrawerClickHandler
import app.ringtone.settings.NextClickHandler
import app.ringtone.settings.RateAndDismissHandler
import app.ringtone.settings.SeekBarListener
import app.ringtone.settings.ServiceNotifyTask
import app.ringtone.settings.PreviousClickHandler
import app.ringtone.settings.TonesListUpdater
import app.ringtone.ChosenTone
import databinding.DialogExitBinding
import model.RingtoneItem
import org.koin.android.ext.android.get
import app.notification.MediaNotifier
import app.notification.PlaybackListener
import player.MusicPlayer
import utils.ClickGuard
import utils.setSafeOnClickListener
import ringtone.viewmodel.RingtoneViewModel

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Resolved through Koin's get() when the activity is constructed; its ringtones list is both
     * the playlist passed to the player and the source of the first tone in togglePlayback.
     */
    val ringtoneViewModel: RingtoneViewModel = get()

    /**
     * Set from the binder in onServiceConnected and cleared in onServiceDisconnected.
     */
    @JvmField var musicService: MusicService? = null
    /**
     * Stays null until startMusicService first runs; after that it is true while bound and false
     * after onPause unbinds.
     */
    var isBound: Boolean? = null
    /**
     * Created once per activity instance and registered on the player at the first service
     * connection; later rebinds keep the same callback.
     */
    var playerCallback: PlayerCallback? = null
    /**
     * Null until the service connects, so every method below that uses musicPlayer!! needs a prior
     * onServiceConnected.
     */
    @JvmField var musicPlayer: MusicPlayer? = null
    @JvmField var mediaNotifier: MediaNotifier? = null
    /**
     * While true, onPositionChanged leaves the seek bar progress alone.
     */
    @JvmField var isSeeking = false

    lateinit var fbInterstitialAds: InterstitialAdManager
    lateinit var fbBannerAds: BannerAdHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding comes from BaseActivity; the version label lives in the drawer's first
        // header view.
        val headerView = binding.navView.getHeaderView(0)

        val versionName: TextView = headerView.findViewById(R.id.headerVersionName)
        versionName.text = "V " + "2.0"

        // A null tint list keeps the menu icons in their own colours instead of the default tint.
        binding.navView.itemIconTintList = null
        binding.navView.setNavigationItemSelectedListener(this)

        // Binding starts before the listeners are attached, but the connection arrives
        // asynchronously, so musicPlayer may still be null when the first clicks come in.
        try {
            startMusicService()
        } catch (ignored: Exception) {
        }

        binding.includeContentMain.includeControl.seekBar.setOnSeekBarChangeListener(
            SeekBarListener(this)
        )
        binding.includeContentMain.mainDrawIcon.setSafeOnClickListener(OpenDrawerClickHandler(this))
        binding.includeContentMain.includeControl.buttonPlayPause.setSafeOnClickListener(
            PlayPauseClickHandler(this)
        )
        binding.includeContentMain.includeControl.buttonNext.setSafeOnClickListener(
            NextClickHandler(this)
        )
        binding.includeContentMain.includeControl.buttonPrevious.setSafeOnClickListener(
            PreviousClickHandler(this)
        )

        // Initialize managers
        fbInterstitialAds = InterstitialAdManager(this)
        fbBannerAds = BannerAdHelper(this)

        // The interstitial loads only when the stored flag is true, and the flag defaults to true
        // when it has never been written; onDestroy reads the same flag to decide on cleanup.
        fbInterstitialAds.loadAd(
            getString(R.string.facebook_interstitial_music_ids),
            getSharedPreferences(
                "IsMusicInterstitialActivePrefsEmre",
                MODE_PRIVATE
            ).getBoolean("IsMusicInterstitialActiveValueEmre", true),
            object :
                InterstitialListener() {}
        )

        Log.d("AdsInformation", "Call FB Banner")
        // Shows the banner inside the ads container, with the placeholder and shimmer views passed
        // in for the loading state; it is gated by its own preference flag, which also defaults to
        // true.
        fbBannerAds.loadBanner(
            binding.includeContentMain.adsContainerLayout,
            binding.includeContentMain.adsPlaceHolder,
            binding.includeContentMain.shimmerLayout,
            getString(R.string.facebook_main_banner_ids),
            getSharedPreferences(
                "IsMainBannerActivePrefsEmre",
                MODE_PRIVATE
            ).getBoolean("IsMainBannerActiveValueEmre", true),
            false,
            object : BannerListener() {}
        )

        // The list arrives through TonesListUpdater, which holds a reference to this activity.
        ringtoneViewModel.getAllRingtones(TonesListUpdater(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup follows the same preference flags that gated loading in onCreate.
        if (getSharedPreferences(
                "IsMusicInterstitialActivePrefsEmre",
                MODE_PRIVATE
            ).getBoolean("IsMusicInterstitialActiveValueEmre", true)
        ) {
            fbInterstitialAds.cleanup()
        }
        if (getSharedPreferences(
                "IsMainBannerActivePrefsEmre",
                MODE_PRIVATE
            ).getBoolean("IsMainBannerActiveValueEmre", true)
        ) {
            fbBannerAds.cleanup()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Unbinding on every pause means musicPlayer keeps its last reference, but the
            // activity receives no new connection until onResume binds again.
            if (isBound!!) {
                unbindService(serviceConnection)
                isBound = false
            }
            // Progress updates stop while the screen is hidden; syncPlayerState starts them again
            // after resume or reconnect.
            if (musicPlayer != null && musicPlayer?.hasPlayer() == true) {
                musicPlayer?.stopProgressUpdates()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Binding again here pairs with the unbind in onPause; if a player is already playing,
            // the UI is re-synced at once rather than waiting for the connection.
            startMusicService()
            if (musicPlayer != null && musicPlayer?.isPlaying() == true) {
                syncPlayerState()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_alert -> startActivity(Intent(this, RingtoneAlertActivity::class.java))
            // Each link-opening branch swallows exceptions, so a device with no handler for the
            // URL simply does nothing.
            R.id.nav_rate_us -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    )
                )
            } catch (ignored: Exception) {
            }

            // The share text is the store listing URL built from this app's package name.
            R.id.nav_share_app -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + packageName
                )
                shareIntent.type = "text/plain"
                startActivity(shareIntent)
            }

            // The chooser is wrapped so that a missing mail client shows a toast instead of
            // throwing.
            R.id.nav_feedback -> {
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "message/rfc822"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.app_email)))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Yunus Emre Ringtone Feedback")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback...")
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."))
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        this,
                        "There are no email clients installed.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.nav_about_us -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.about_link))
                    )
                )
            } catch (ignored: Exception) {
            }

            R.id.nav_privacy -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.privacy_link))
                    )
                )
            } catch (ignored: Exception) {
            }
        }
        // The drawer closes after any item, including unmatched ids, and the selection is always
        // reported as handled.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onToneClick(toneItem: RingtoneItem) {
        // ClickGuard.lastClickTime is shared with onSetAsClick, so a set-as tap within 500 ms of a
        // tone tap is dropped as well. The time is stored even for rejected taps, so steady rapid
        // tapping keeps being ignored until a 500 ms gap occurs.
        val lastClickTime = ClickGuard.lastClickTime
        val currentClickTime = SystemClock.elapsedRealtime()
        val elapsedTime = currentClickTime - lastClickTime
        ClickGuard.lastClickTime = currentClickTime

        // ignore clicks that come within 500 ms of the previous one
        if (elapsedTime >= 500) {
            // The stored counter defaults to 1 and the ratio to 7. For example, with a total of 14
            // and a loaded ad, 14 % 7 == 0, so playback stops and the ad shows instead of the
            // tone; with a total of 15 the tone plays.
            val totalValue = getSharedPreferences(
                "TotalCounterPrefsEmre",
                MODE_PRIVATE
            ).getInt("TotalCounterValueEmre", 1)
            val remoteRatio = getSharedPreferences(
                "RemoteCounterPrefsEmre",
                MODE_PRIVATE
            ).getInt("RemoteCounterValueEmre", 7)
            if (totalValue % remoteRatio == 0 && fbInterstitialAds.isLoaded()) {
                stopPlaybackIfRunning()
                fbInterstitialAds.show()
            } else {
                playTone(toneItem, ringtoneViewModel.ringtones)
            }
            // The counter advances on every accepted tap, whether the ad was shown or the tone
            // played.
            incrementTotalCounter()
        }
    }

    override fun onSetAsClick(position: Int, toneItem: RingtoneItem) {
        val lastClickTime = ClickGuard.lastClickTime
        val currentClickTime = SystemClock.elapsedRealtime()
        val elapsedTime = currentClickTime - lastClickTime
        ClickGuard.lastClickTime = currentClickTime

        if (elapsedTime >= 500) {
            // Playback stops before the settings screen opens, and the chosen position is passed
            // through the ChosenTone global rather than an intent extra.
            stopPlaybackIfRunning()
            ChosenTone.position = position
            startActivity(Intent(this, SettingActivity::class.java))
        }
    }

    override fun onBackPressed() {
        val drawerLayout = binding.drawerLayout

        // Check if navigation drawer is open
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            // Show exit confirmation dialog
            val dialog = Dialog(this)
            val dialogBinding = DataBindingUtil.inflate<DialogExitBinding>(
                LayoutInflater.from(this),
                R.layout.dialog_exit,
                null,
                false
            )

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            // The dialog can be dismissed only by its buttons or by back.
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Size the dialog to 90% of the screen width and 30% of the screen height
            dialogBinding.dialogContainer.requestLayout()
            // On API 30 and later the activity's display gives real metrics; older versions read
            // the window manager's default display. For example, a 1080 by 2400 pixel screen gives
            // a container 972 pixels wide and 720 pixels high.
            val widthMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= 30) {
                display?.getRealMetrics(widthMetrics)
            } else {
                windowManager.defaultDisplay.getMetrics(widthMetrics)
            }
            dialogBinding.dialogContainer.layoutParams.width = (widthMetrics.widthPixels * 0.9).toInt()
            val heightMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= 30) {
                display?.getRealMetrics(heightMetrics)
            } else {
                windowManager.defaultDisplay.getMetrics(heightMetrics)
            }
            dialogBinding.dialogContainer.layoutParams.height =
                (heightMetrics.heightPixels * 0.3).toInt()

            // Cancel only dismisses the dialog, while Exit and Rate get the activity as well as
            // the dialog.
            dialogBinding.btnCancel.setSafeOnClickListener(DismissDialogHandler(dialog))
            dialogBinding.btnExit.setSafeOnClickListener(DismissAndCallbackHandler(this, dialog))
            dialogBinding.btnRate.setSafeOnClickListener(RateAndDismissHandler(this, dialog))

            dialog.show()
        }
    }

    /**
     * isPlaying() only reports that a player exists, so the extra musicPlayer.isPlaying() check
     * keeps togglePlayPause from resuming a paused tone.
     */
    fun stopPlaybackIfRunning() {
        try {
            if (isPlaying() && musicPlayer != null && musicPlayer?.isPlaying() == true) {
                musicPlayer?.togglePlayPause()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Despite the name, this returns hasPlayer(), which tells whether a player instance exists
     * rather than whether audio is running. It throws if the service has not connected yet.
     */
    fun isPlaying(): Boolean {
        return musicPlayer!!.hasPlayer()
    }

    /**
     * Binding with BIND_AUTO_CREATE alone would end the service on unbind; the extra startService
     * lets it outlive the onPause unbind. isBound is set before the connection callback arrives.
     */
    fun startMusicService() {
        bindService(Intent(this, MusicService::class.java), serviceConnection, BIND_AUTO_CREATE)
        isBound = true
        startService(Intent(this, MusicService::class.java))
    }

    /**
     * Enables the seek bar if it was disabled, then hands the tapped tone and the whole list to
     * the player and prepares it. Any failure, including a null player, is printed and otherwise
     * ignored.
     */
    fun playTone(toneItem: RingtoneItem, tones: MutableList<RingtoneItem>) {
        if (!binding.includeContentMain.includeControl.seekBar.isEnabled) {
            binding.includeContentMain.includeControl.seekBar.isEnabled = true
        }
        try {
            musicPlayer!!.setPlaylist(toneItem, tones)
            musicPlayer!!.prepareTrack()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The seek bar is enabled only when a player instance exists; progress updates then restart
     * and the UI is refreshed in syncing mode without starting playback.
     */
    fun syncPlayerState() {
        // Update the seek bar state based on the player state
        binding.includeContentMain.includeControl.seekBar.isEnabled =
            musicPlayer!!.hasPlayer()

        // Sync the player state with the current player
        if (musicPlayer != null && musicPlayer!!.hasPlayer()) {
            musicPlayer!!.startProgressUpdates()
            updatePlayerUi(true, false)
        }
    }

    /**
     * With firstTime set, this starts the underlying player and posts ServiceNotifyTask with 0
     * after 200 ms. It always sets the title and uses the tone's duration as the seek bar maximum.
     * With isSyncing set, it also restores the current position and icon and posts
     * ServiceNotifyTask with 1 after 200 ms.
     */
    fun updatePlayerUi(isSyncing: Boolean, firstTime: Boolean) {
        if (firstTime) {
            musicPlayer!!.player?.start()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(ServiceNotifyTask(this, 0), 200)
        }

        val musicItem = musicPlayer!!.selectedTone

        binding.includeContentMain.includeControl.songTitle.text = musicItem?.title
        // The duration is force-unwrapped, so a selected tone without a duration throws here.
        binding.includeContentMain.includeControl.seekBar.max = musicItem?.duration!!

        if (isSyncing) {
            binding.includeContentMain.includeControl.seekBar.progress = musicPlayer!!.getPosition()
            updatePlayPauseIcon()

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(ServiceNotifyTask(this, 1), 200)
        }
    }

    fun updatePlayPauseIcon() {
        // Any state other than 1 shows the pause icon; state 1 shows the play icon.
        val iconResource = if (musicPlayer!!.state != 1) {
            R.drawable.ic_pause
        } else {
            R.drawable.ic_play
        }
        // The icon change is posted to the button's message queue, so this method can be called
        // from the player callbacks.
        binding.includeContentMain.includeControl.buttonPlayPause.post(
            ImageResourceTask(
                this,
                iconResource
            )
        )
    }

    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The cast assumes that MusicService returns its LocalBinder from onBind.
            val binder = iBinder as MusicService.LocalBinder
            musicService = binder.service

            musicPlayer = musicService!!.musicPlayer
            mediaNotifier = musicService!!.mediaNotifier

            // Set up playback callbacks if not already done
            if (playerCallback == null) {
                playerCallback = PlayerCallback()
                musicPlayer!!.setListener(playerCallback!!)
            }

            // Sync player state when service connects
            if (musicPlayer != null && musicPlayer!!.isPlaying()) {
                syncPlayerState()
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Only the service reference is cleared; musicPlayer and mediaNotifier keep their last
            // values.
            musicService = null
        }
    }

    /**
     * Reads the stored value (default 1), adds one and writes it back. Once the new total passes
     * 100000 it is reset to 0; for example, a stored 100000 becomes 100001 and is then overwritten
     * with 0.
     */
    fun incrementTotalCounter() {
        val total = getSharedPreferences(
            "TotalCounterPrefsEmre",
            MODE_PRIVATE
        ).getInt("TotalCounterValueEmre", 1) + 1
        getSharedPreferences(
            "TotalCounterPrefsEmre", MODE_PRIVATE
        ).edit {
            putInt(
                "TotalCounterValueEmre", total
            )
        }

        if (total > 100000) {
            getSharedPreferences(
                "TotalCounterPrefsEmre", MODE_PRIVATE
            ).edit { putInt("TotalCounterValueEmre", 0) }
        }
    }

    /**
     * Bridges player events to this activity's views; being an inner class, it refers to this
     * activity's binding and fields.
     */
    inner class PlayerCallback : PlaybackListener() {
        override fun onCompleted() {}

        override fun onPositionChanged(position: Int) {
            if (!isSeeking) {
                binding.includeContentMain.includeControl.seekBar.progress = position
            }
        }

        /**
         * Every state change refreshes the icon, and any state other than 1 runs updatePlayerUi in
         * first-time mode, which starts the player and notifies the service.
         */
        override fun onStateChanged(playState: Int) {
            updatePlayPauseIcon()
            if (musicPlayer!!.state != 1) {
                updatePlayerUi(false, true)
            }
        }
    }

    companion object {
        /**
         * The list index used when play is pressed before any tone has been chosen.
         */
        const val FIRST_TONE: Int = 0

        @JvmStatic
        fun togglePlayback(activity: MainActivity) {
            try {
                if (activity.isPlaying()
                ) {
                    activity.musicPlayer!!.togglePlayPause()
                } else if (!activity.ringtoneViewModel.ringtones
                        .isEmpty()
                ) {
                    // FIRST_TONE is 0 here, so this picks the first list entry.
                    val firstTone = activity.ringtoneViewModel.ringtones[FIRST_TONE]
                    activity.playTone(firstTone, activity.ringtoneViewModel.ringtones)
                }
            } catch (ignored: Exception) {
            }
        }
    }
}

/*
 * Builds the media-style notification for MusicService. It sets up a low-importance channel on
 * Android O and later, adds a tap intent that reopens MainActivity, and adds prev, play/pause and
 * next broadcast buttons. createNotification drives everything: it refreshes the shared
 * MediaSessionCompat through setupMediaSession, builds each button with createAction, and keeps
 * the builder in mBuilder. The media session is created on the first successful call and reused on
 * every later one.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.session.MediaSessionManager
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import model.RingtoneItem

import com.seldelia.emre.ringtones.R
import com.seldelia.emre.ringtones.activity.MainActivity
import com.seldelia.emre.ringtones.services.MusicService

class MediaNotifier(private val service: MusicService) {
    private val mNotificationChannelId = "action.CHANNEL_ID"
    private val mNotificationId = 100
    @JvmField val mNotificationManager : NotificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @JvmField var mBuilder: NotificationCompat.Builder? = null

    /**
     * Stays null until setupMediaSession first runs without throwing, and then holds the one
     * session for this notifier.
     */
    private var mediaSession: MediaSessionCompat? = null

    private val context: Context = service.baseContext


    fun createNotification(): Notification {

        val tone: RingtoneItem? = service.musicPlayer?.selectedTone

        mBuilder = NotificationCompat.Builder(service, mNotificationChannelId)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is only created when absent. Android keeps a channel's settings once it
            // exists, so editing importance or lights here has no effect on devices that already
            // have the channel.
            if (mNotificationManager.getNotificationChannel(mNotificationChannelId) == null) {
                val notificationChannel = NotificationChannel(
                    mNotificationChannelId,
                    service.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
                )

                // Configure the notification channel.
                notificationChannel.description = service.getString(R.string.app_name)

                notificationChannel.enableLights(false)
                notificationChannel.enableVibration(false)
                notificationChannel.setShowBadge(false)

                mNotificationManager.createNotificationChannel(notificationChannel)
            }
        }

        val resultIntent = Intent(service, MainActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to the front instead
        // of stacking a new copy on top of it.
        resultIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        val resultPendingIntent: PendingIntent
        // From S, a PendingIntent must state its mutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            resultPendingIntent = PendingIntent.getActivity(
                service, mNotificationId, resultIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        else
            resultPendingIntent = PendingIntent.getActivity(
                service, mNotificationId, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        // Stays null when no tone is selected, so the notification is then shown without a title.
        var toneTitle: String? = null
        if(tone != null){
            toneTitle = tone.title
        }

        // With no selected tone, tone!! throws and the exception is swallowed. The session then
        // keeps its earlier metadata, or stays null and gives the style a null token.
        try{
            setupMediaSession(tone!!)
        }catch (ignored : Exception){}

        mBuilder?.apply {
            setShowWhen(false)
            setSmallIcon(R.drawable.ic_music_player)
            setLargeIcon(
                (ContextCompat.getDrawable(context, R.drawable.app_icon)!! as BitmapDrawable).bitmap
            )
            setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            setContentTitle(toneTitle)
            setContentIntent(resultPendingIntent)
            // Add the prev, play/pause and next actions
            addAction(createAction("action.PREV"))
            // The order of these actions fixes their indices: prev is 0, play/pause is 1 and next
            // is 2. setShowActionsInCompactView below relies on those indices.
            addAction(createAction("action.PLAYPAUSE"))
            addAction(createAction("action.NEXT"))

            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }



        // Indices 0, 1 and 2 show all three added buttons in the collapsed view.
        mBuilder?.setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSession?.sessionToken)
                .setShowActionsInCompactView(0, 1, 2)
        )

        val notification = mBuilder!!.build()

        return notification


    }

    private fun setupMediaSession(tone : RingtoneItem) {

        val mediaSessionManager =
            context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // Reuses the existing session, so repeated notification refreshes don't open a new session
        // each time.
        mediaSession = mediaSession ?: MediaSessionCompat(context, "AudioPlayer")


        mediaSession?.controller?.transportControls
        mediaSession?.isActive = true
        mediaSession?.setFlags(
            MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
        )


        mediaSession?.setMetadata(
            MediaMetadataCompat.Builder().putBitmap(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                (ContextCompat.getDrawable(context, R.drawable.app_icon)!! as BitmapDrawable).bitmap
            )
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, tone.title)
                .build()
        )

    }

    /**
     * Maps an action string to its button icon. Any unrecognised string falls back to the
     * previous-track icon.
     */
    private fun createAction(intentString: String): NotificationCompat.Action {
        var icon: Int = R.drawable.ic_skip_previous_notification
        when (intentString) {
            "action.NEXT" -> {
                icon = R.drawable.ic_skip_next_notification
            }
            "action.PREV" -> {
                icon = R.drawable.ic_skip_previous_notification
            }
            "action.PLAYPAUSE" -> {
                // A player state equal to 1 shows the play icon. Any other value, including a null
                // player, shows pause.
                icon =
                    if (service.musicPlayer?.state == 1) R.drawable.ic_play_notification else R.drawable.ic_pause_notification
            }
            else -> {
                icon = R.drawable.ic_skip_previous_notification
            }
        }

        val intent = Intent()
        intent.action = intentString
        // Restricting the broadcast to this app's package means only its own receivers get the
        // button presses.
        intent.setPackage(service.packageName)
        var pendingIntent: PendingIntent
        // All three buttons share request code 100. Because PendingIntent matching compares the
        // intent action, each button still gets its own PendingIntent, and FLAG_UPDATE_CURRENT
        // refreshes a match rather than creating a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getBroadcast(
                service,
                mNotificationId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        else
            pendingIntent = PendingIntent.getBroadcast(
                service,
                mNotificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )


        // The raw action string doubles as the button's title text.
        return NotificationCompat.Action.Builder(
            icon,
            intentString,
            pendingIntent
        ).build()

    }


}

/*
 * Runnable that moves the music service into or out of the foreground, depending on kind. Kind 0
 * starts the foreground state with a notification from the activity's MediaNotifier. Any other
 * kind leaves the foreground state and posts the service notifier's current notification under the
 * same id. Both paths update the service's inForeground flag.
 */
package app.ringtone.settings;

import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import com.seldelia.emre.ringtones.activity.MainActivity;
import com.seldelia.emre.ringtones.services.MusicService;

import app.notification.MediaNotifier;

public final class ServiceNotifyTask implements Runnable{
    public final MainActivity activity;
    public final int kind;
    public ServiceNotifyTask(MainActivity activity, int kind){
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.kind){
            case 0: {
                MusicService musicService = activity.musicService;
                MediaNotifier mediaNotifier = activity.mediaNotifier;
                // Id 101 is used again when leaving the foreground, so both paths update one
                // notification rather than posting a second.
                musicService.startForeground(101, mediaNotifier.createNotification());
                musicService.inForeground = true;
                break;
            }
            default: {
                // leave the foreground state but keep the notification shown
                MusicService musicService = activity.musicService;
                // With this check, a repeated call does nothing once the service is already out of
                // the foreground.
                if (musicService.inForeground) {
                    musicService.stopForeground(false);
                    MediaNotifier mediaNotifier = musicService.mediaNotifier;
                    NotificationManager notificationManager = mediaNotifier.mNotificationManager;
                    NotificationCompat.Builder notificationBuilder = mediaNotifier.mBuilder;
                    notificationManager.notify(101, notificationBuilder.build());
                    musicService.inForeground = false;
                }
                break;
            }
        }
    }
}

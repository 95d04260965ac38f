/*
 * Applies activity.musicFile as the call ringtone, alarm or notification sound through
 * RingtoneDialogs.INSTANCE, chosen by kind. Each branch turns the file into a file Uri and logs
 * it. It sets the sound only when canWriteSettings reports the permission; otherwise it shows the
 * permission dialog and sets nothing. musicFile is read when run executes, so it must already name
 * the downloaded file.
 */
package app.ringtone.settings;

import android.net.Uri;
import android.util.Log;

import com.seldelia.emre.ringtones.activity.SettingActivity;

import app.ringtone.RingtoneDialogs;

public final class RingtoneSetRunnable implements Runnable {
    public final SettingActivity activity;
    // 0 sets the call ringtone, 1 the alarm, anything else the notification sound
    public final int kind;
    public RingtoneSetRunnable(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Example: kind 0 sets the call ringtone, while kind 2 or -1 both fall to the notification
        // branch.
        switch (this.kind) {
            case 0:
                RingtoneDialogs ringtoneDialogs = RingtoneDialogs.INSTANCE;
                Uri fromFile = Uri.fromFile(activity.musicFile);
                Log.i("RingtoneUtils", "Setting Ringtone to: " + fromFile);
                if (ringtoneDialogs.canWriteSettings(activity)) {
                    Log.i("RingtoneUtils", "On a marshmallow or above device but app has the permission to edit system settings");
                    ringtoneDialogs.setCallRingtone(activity, fromFile);
                    return;
                }
                // Since a true result returned above, this check passes whenever permission is
                // missing, unless canWriteSettings changes between the two calls.
                if (!ringtoneDialogs.canWriteSettings(activity)) {
                    Log.i("RingtoneUtils", "On android Marshmallow and above but app does not have permission to edit system settings. Opening the manage write settings activity...");
                    // No ringtone is set in this run; showing the permission dialog is the only
                    // action taken.
                    ringtoneDialogs.showPermissionDialog(activity);
                    return;
                }
                return;
            case 1:
                RingtoneDialogs ringtoneDialogs2 = RingtoneDialogs.INSTANCE;
                Uri fromFile2 = Uri.fromFile(activity.musicFile);
                Log.i("RingtoneUtils", "Setting Ringtone to: " + fromFile2);
                // Same permission test as the call branch, here gating setAlarmRingtone.
                if (ringtoneDialogs2.canWriteSettings(activity)) {
                    Log.i("RingtoneUtils", "On a marshmallow or above device but app has the permission to edit system settings");
                    ringtoneDialogs2.setAlarmRingtone(activity, fromFile2);
                    return;
                }
                if (!ringtoneDialogs2.canWriteSettings(activity)) {
                    Log.i("RingtoneUtils", "On android Marshmallow and above but app does not have permission to edit system settings. Opening the manage write settings activity...");
                    ringtoneDialogs2.showPermissionDialog(activity);
                    return;
                }
                return;
            default:
                RingtoneDialogs ringtoneDialogs3 = RingtoneDialogs.INSTANCE;
                Uri fromFile3 = Uri.fromFile(activity.musicFile);
                Log.i("RingtoneUtils", "Setting Ringtone to: " + fromFile3);
                // In the notification branch, setNotificationRingtone is called only with
                // write-settings permission.
                if (ringtoneDialogs3.canWriteSettings(activity)) {
                    Log.i("RingtoneUtils", "On a marshmallow or above device but app has the permission to edit system settings");
                    ringtoneDialogs3.setNotificationRingtone(activity, fromFile3);
                    return;
                }
                if (!ringtoneDialogs3.canWriteSettings(activity)) {
                    Log.i("RingtoneUtils", "On android Marshmallow and above but app does not have permission to edit system settings. Opening the manage write settings activity...");
                    ringtoneDialogs3.showPermissionDialog(activity);
                    return;
                }
                return;
        }
    }
}

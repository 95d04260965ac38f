package app.ringtone.settings;

import android.net.Uri;
import android.util.Log;

import com.seldelia.emre.ringtones.activity.SettingActivity;

import app.ringtone.RingtoneDialogs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Points one system sound at the activity's musicFile. That field is read when run executes, not
 * when the runnable is built, so it must already hold the copied file.
 */
public final class RingtoneSetRunnable implements Runnable {
    public final SettingActivity activity;
    // 0 sets the call ringtone, 1 the alarm, anything else the notification sound
    public final int kind;
    public RingtoneSetRunnable(SettingActivity settingActivity, int kind) {
        this.activity = settingActivity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The three branches differ only in which RingtoneDialogs setter they call.
        switch (this.kind) {
            case 0:
                SettingActivity settingActivity = this.activity;
                int i = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                RingtoneDialogs ringtoneDialogs = RingtoneDialogs.INSTANCE;
                Uri fromFile = Uri.fromFile(settingActivity.musicFile);
                Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(myMusicFilePath)");
                Log.i("RingtoneUtils", Intrinsics.stringPlus("Setting Ringtone to: ", fromFile));
                // Without the write-settings grant nothing changes. The permission dialog is shown
                // instead, and this runnable does not retry afterwards.
                if (ringtoneDialogs.canWriteSettings(settingActivity)) {
                    Log.i("RingtoneUtils", "On a marshmallow or above device but app has the permission to edit system settings");
                    ringtoneDialogs.setCallRingtone(settingActivity, fromFile);
                    return;
                }
                if (!ringtoneDialogs.canWriteSettings(settingActivity)) {
                    Log.i("RingtoneUtils", "On android Marshmallow and above but app does not have permission to edit system settings. Opening the manage write settings activity...");
                    ringtoneDialogs.showPermissionDialog(settingActivity);
                    return;
                }
                return;
            case 1:
                SettingActivity settingActivity2 = this.activity;
                int i2 = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(settingActivity2, "this$0");
                RingtoneDialogs ringtoneDialogs2 = RingtoneDialogs.INSTANCE;
                Uri fromFile2 = Uri.fromFile(settingActivity2.musicFile);
                Intrinsics.checkNotNullExpressionValue(fromFile2, "fromFile(myMusicFilePath)");
                Log.i("RingtoneUtils", Intrinsics.stringPlus("Setting Ringtone to: ", fromFile2));
                if (ringtoneDialogs2.canWriteSettings(settingActivity2)) {
                    Log.i("RingtoneUtils", "On a marshmallow or above device but app has the permission to edit system settings");
                    ringtoneDialogs2.setAlarmRingtone(settingActivity2, fromFile2);
                    return;
                }
                if (!ringtoneDialogs2.canWriteSettings(settingActivity2)) {
                    Log.i("RingtoneUtils", "On android Marshmallow and above but app does not have permission to edit system settings. Opening the manage write settings activity...");
                    ringtoneDialogs2.showPermissionDialog(settingActivity2);
                    return;
                }
                return;
            default:
                SettingActivity settingActivity3 = this.activity;
                int i3 = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(settingActivity3, "this$0");
                RingtoneDialogs ringtoneDialogs3 = RingtoneDialogs.INSTANCE;
                Uri fromFile3 = Uri.fromFile(settingActivity3.musicFile);
                Intrinsics.checkNotNullExpressionValue(fromFile3, "fromFile(myMusicFilePath)");
                Log.i("RingtoneUtils", Intrinsics.stringPlus("Setting Ringtone to: ", fromFile3));
                if (ringtoneDialogs3.canWriteSettings(settingActivity3)) {
                    Log.i("RingtoneUtils", "On a marshmallow or above device but app has the permission to edit system settings");
                    ringtoneDialogs3.setNotificationRingtone(settingActivity3, fromFile3);
                    return;
                }
                if (!ringtoneDialogs3.canWriteSettings(settingActivity3)) {
                    Log.i("RingtoneUtils", "On android Marshmallow and above but app does not have permission to edit system settings. Opening the manage write settings activity...");
                    ringtoneDialogs3.showPermissionDialog(settingActivity3);
                    return;
                }
                return;
        }
    }
}

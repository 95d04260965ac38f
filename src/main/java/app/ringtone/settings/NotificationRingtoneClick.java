package app.ringtone.settings;

import android.os.SystemClock;
import android.view.View;

import com.seldelia.emre.ringtones.activity.SettingActivity;

import app.ringtone.RingtoneCounter;
import util.ClickGuard;

/**
 * Notification sound button handler. ClickGuard.lastClickTime is shared, so a click on any guarded
 * button within 500 ms also blocks this one.
 */
public final class NotificationRingtoneClick extends r7.e_2 implements q7.l_2 {
    public final SettingActivity activity;

    public NotificationRingtoneClick(SettingActivity settingActivity) {
        super(1);
        this.activity = settingActivity;
    }

    @Override
    public Object i(Object obj) {
        r3.e_2.e((View) obj, "it");
        // Every click restarts the 500 ms window; clicks inside it are ignored
        long elapsed = SystemClock.elapsedRealtime() - ClickGuard.lastClickTime;
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
        if (elapsed < 500) {
            return i7.g_2.a;
        }
        if (SettingActivity.hasStoragePermission(this.activity)) {
            SettingActivity settingActivity = this.activity;
            // RingtoneCounter.count must be a valid index into ringtoneData.items, or get throws.
            SettingActivity.setRingtone(settingActivity, this.activity.ringtoneData.items.get(RingtoneCounter.count).id, this.activity.ringtoneData.items.get(RingtoneCounter.count).name, "NotificationRingtone");
        } else {
            SettingActivity.requestStoragePermission(this.activity);
        }
        return i7.g_2.a;
    }
}

/*
 * Click handler for the alarm ringtone action. It drops clicks that fall within 500 ms of the last
 * click recorded in the shared ClickGuard.lastClickTime. Otherwise it passes the chosen tone's
 * resId and title to SettingActivity.setRingtone tagged "AlarmRingtone", or requests storage
 * permission when it is missing.
 */
package app.ringtone.settings;

import android.os.SystemClock;
import android.view.View;

import com.seldelia.emre.ringtones.activity.SettingActivity;

import app.ringtone.ChosenTone;
import utils.ClickGuard;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlarmRingtoneClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final SettingActivity activity;

    public AlarmRingtoneClick(SettingActivity settingActivity) {
        // Arity 1 matches the single View argument of Function1.
        super(1);
        this.activity = settingActivity;
    }

    @Override
    public Unit invoke(View obj) {
        // Every click restarts the 500 ms window; clicks inside it are ignored
        long elapsed = SystemClock.elapsedRealtime() - ClickGuard.lastClickTime;
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
        // Example: a last click at 10,000 ms and this one at 10,300 gives 300, so this click is
        // ignored. A click at 10,700 is then ignored too, since it is only 400 ms after 10,300.
        if (elapsed < 500) {
            return Unit.INSTANCE;
        }
        if (SettingActivity.hasStoragePermission(this.activity)) {
            SettingActivity settingActivity = this.activity;
            // ChosenTone.position must be a valid index into ringtoneViewModel.ringtones, or get throws.
            SettingActivity.setRingtone(settingActivity, this.activity.ringtoneViewModel.getRingtones().get(ChosenTone.position).resId, this.activity.ringtoneViewModel.getRingtones().get(ChosenTone.position).title, "AlarmRingtone");
        } else {
            SettingActivity.requestStoragePermission(this.activity);
        }
        return Unit.INSTANCE;
    }
}

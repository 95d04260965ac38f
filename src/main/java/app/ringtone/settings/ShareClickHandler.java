/*
 * Click callback on the settings screen that first applies the shared 500 ms click guard. It then
 * passes the chosen tone's resource id and title to SettingActivity.setRingtone with the label
 * ShareRingtone, or asks for storage permission first.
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

public final class ShareClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SettingActivity activity;

    public ShareClickHandler(SettingActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View o) {
        // ignore a click that comes within 500 ms of the previous one
        long elapsed = SystemClock.elapsedRealtime() - ClickGuard.lastClickTime;
        long minInterval = 500;
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
        // A click rejected here still moves ClickGuard.lastClickTime, which the rate handler reads
        // too.
        if (elapsed < minInterval) {
            return Unit.INSTANCE;
        }

        if (SettingActivity.hasStoragePermission(activity)) {
            // ChosenTone.position must be a valid index into the view model's ringtone list, which
            // is read twice.
            SettingActivity.setRingtone(
                    activity,
                    activity.ringtoneViewModel.getRingtones().get(ChosenTone.position).resId,
                    activity.ringtoneViewModel.getRingtones().get(ChosenTone.position).title,
                    "ShareRingtone"
            );
        } else {
            // Without permission, this click only requests it and shares nothing.
            SettingActivity.requestStoragePermission(activity);
        }
        return Unit.INSTANCE;
    }
}

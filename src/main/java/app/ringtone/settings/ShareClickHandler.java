package app.ringtone.settings;

import android.os.SystemClock;
import android.view.View;

import com.seldelia.emre.ringtones.activity.SettingActivity;

import app.ringtone.RingtoneCounter;
import util.ClickGuard;

public final class ShareClickHandler extends r7.e_2 implements q7.l_2 {
    public final SettingActivity activity;

    public ShareClickHandler(SettingActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object i(Object o) {
        r3.e_2.e((View) o, "it");
        // ignore a click that comes within 500 ms of the previous one
        long elapsed = SystemClock.elapsedRealtime() - ClickGuard.lastClickTime;
        long minInterval = 500;
        // The time is stamped even for ignored clicks. Taps at 0, 300 and 600 ms keep only the
        // first, since each later gap is 300. ClickGuard is static and shared with other handlers.
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
        if (elapsed < minInterval) {
            return i7.g_2.a;
        }

        if (SettingActivity.canShare(activity)) {
            SettingActivity.shareRingtone(
                    activity,
                    activity.toneSource.tones.get(RingtoneCounter.count).source,
                    activity.toneSource.tones.get(RingtoneCounter.count).title,
                    "ShareRingtone"
            );
        } else {
            SettingActivity.requestShareAccess(activity);
        }
        return i7.g_2.a;
    }
}

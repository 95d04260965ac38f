/*
 * Click callback on the settings screen that opens this app's store listing, ignoring clicks that
 * come too soon after the previous one.
 */
package app.ringtone.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.seldelia.emre.ringtones.activity.SettingActivity;

import utils.ClickGuard;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RateClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SettingActivity activity;

    public RateClickHandler(SettingActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View o) {
        // ignore a click that comes within 500 ms of the previous one
        long elapsed = SystemClock.elapsedRealtime() - ClickGuard.lastClickTime;
        long minInterval = 500;
        // The stored time moves even for an ignored click. After an accepted click at 0 ms, clicks
        // at 300 and 600 ms are both dropped, because each gap from the stored time is 300 ms. The
        // share handler uses the same timestamp, so a rate click also blocks a share click within
        // 500 ms.
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
        if (elapsed < minInterval) {
            return Unit.INSTANCE;
        }

        Context context = this.activity;

        try {
            context.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())
            ));
        } catch (Exception ignored) {
        }

        return Unit.INSTANCE;
    }
}

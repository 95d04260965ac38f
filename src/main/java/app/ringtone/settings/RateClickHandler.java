package app.ringtone.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.seldelia.emre.ringtones.activity.SettingActivity;

import util.ClickGuard;

public final class RateClickHandler extends r7.e_2 implements q7.l_2 {
    public final SettingActivity activity;

    public RateClickHandler(SettingActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object i(Object o) {
        r3.e_2.e((View) o, "it");
        // ignore a click that comes within 500 ms of the previous one
        long elapsed = SystemClock.elapsedRealtime() - ClickGuard.lastClickTime;
        long minInterval = 500;
        // Stamped even when the click is ignored, so a burst of taps stays suppressed until a 500
        // ms gap.
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
        if (elapsed < minInterval) {
            return i7.g_2.a;
        }

        Context context = this.activity;
        r3.e_2.e(context, "context");

        try {
            // Opens the store page for this app's own package. Any failure, such as no app
            // handling the link, is swallowed and the click does nothing.
            context.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(r3.e_2.h("https://play.google.com/store/apps/details?id=", context.getPackageName()))
            ));
        } catch (Exception ignored) {
        }

        return i7.g_2.a;
    }
}

package app.ringtone.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.seldelia.emre.ringtones.activity.MainActivity;

public final class RateAndDismissHandler extends r7.e_2 implements q7.l_2 {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateAndDismissHandler(MainActivity activity, Dialog dialog) {
        super(1);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Object i(Object o) {
        r3.e_2.e((View) o, "it");

        Context context = this.activity;
        r3.e_2.e(context, "context");

        try {
            // Store-launch failures are swallowed, so the dialog is dismissed whether or not the
            // page opened.
            context.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(r3.e_2.h("https://play.google.com/store/apps/details?id=", context.getPackageName()))
            ));
        } catch (Exception ignored) {
        }

        dialog.dismiss();
        return i7.g_2.a;
    }
}

/*
 * Click callback that opens this app's store listing, built from the package name, and then
 * dismisses the dialog.
 */
package app.ringtone.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.seldelia.emre.ringtones.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RateAndDismissHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateAndDismissHandler(MainActivity activity, Dialog dialog) {
        super(1);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View o) {

        Context context = this.activity;

        // Any failure to start the activity, such as no app handling the link, is swallowed, so
        // the dialog below is still dismissed.
        try {
            context.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())
            ));
        } catch (Exception ignored) {
        }

        dialog.dismiss();
        return Unit.INSTANCE;
    }
}

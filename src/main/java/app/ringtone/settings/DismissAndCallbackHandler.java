package app.ringtone.settings;

import android.app.Dialog;
import android.view.View;

import com.seldelia.emre.ringtones.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissAndCallbackHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainActivity activity;
    public final Dialog dialog;

    public DismissAndCallbackHandler(MainActivity activity, Dialog dialog) {
        super(1);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View o) {
        // onBackPressed() runs before the dialog is dismissed, so it executes while the dialog is still
        // showing.
        activity.getOnBackPressedDispatcher().onBackPressed();
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}

/*
 * Click callback that dismisses the dialog it was built with and returns Unit, doing nothing else.
 */
package app.ringtone.settings;

import android.app.Dialog;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final Dialog dialog;

    public DismissDialogHandler(Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(View o) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}

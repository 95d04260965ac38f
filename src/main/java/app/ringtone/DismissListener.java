/*
 * Click callback that dismisses its dialog and returns Unit. RingtoneDialogs attaches it to the
 * success dialog's done button through ClickHandler and CallbackWrapper.
 */
package app.ringtone;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DismissListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final Dialog dialog;

    @Override
    public Unit invoke(View v) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissListener(Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}

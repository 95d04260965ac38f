package app.ringtone;

import android.app.Dialog;

import app.core.Unit;

import app.functions.OneArgFunction;

import app.arrays.FunctionImpl;

/**
 * Click callback that only dismisses its dialog; the clicked view is ignored.
 */
public final class DismissListener extends FunctionImpl implements OneArgFunction {
    public final Dialog dialog;

    @Override
    public Object invoke(Object v) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissListener(Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}

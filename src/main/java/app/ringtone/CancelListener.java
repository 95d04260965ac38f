package app.ringtone;

import android.app.Dialog;

import app.core.Unit;

import app.functions.OneArgFunction;

import app.arrays.FunctionImpl;

/**
 * Same behavior as DismissListener; attached to the close icon instead of the done button.
 */
public final class CancelListener extends FunctionImpl implements OneArgFunction {
    public final Dialog dialog;

    @Override
    public Object invoke(Object v) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public CancelListener(Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}

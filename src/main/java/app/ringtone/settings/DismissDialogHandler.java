package app.ringtone.settings;

import android.app.Dialog;
import android.view.View;

/**
 * The clicked view is not used; only the captured dialog is dismissed.
 */
public final class DismissDialogHandler extends r7.e_2 implements q7.l_2 {
    public final Dialog dialog;

    public DismissDialogHandler(Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object i(Object o) {
        r3.e_2.e((View) o, "it");
        dialog.dismiss();
        return i7.g_2.a;
    }
}

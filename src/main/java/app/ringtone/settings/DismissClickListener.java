/*
 * Stateless dialog button handler, used through its single INSTANCE, that closes the dialog
 * whatever button index i holds.
 */
package app.ringtone.settings;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

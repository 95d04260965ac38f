package app.ringtone.settings;

import android.content.DialogInterface;

import com.seldelia.emre.ringtones.activity.SettingActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every dialog. Any button just dismisses.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = SettingActivity.REQUEST_CODE;
        dialogInterface.dismiss();
    }
}

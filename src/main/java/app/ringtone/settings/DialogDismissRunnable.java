package app.ringtone.settings;

import android.app.Dialog;

import com.seldelia.emre.ringtones.activity.SettingActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the progress dialog and then tells the activity the download ended. The failure paths
 * post it through runOnUiThread.
 */
public final class DialogDismissRunnable implements Runnable {
    public final Dialog dialog;
    public final SettingActivity activity;
    // Selects which of the two dismiss variants runs
    public final int kind;
    public DialogDismissRunnable(Dialog dialog, SettingActivity settingActivity, int kind) {
        this.dialog = dialog;
        this.activity = settingActivity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Both variants dismiss before calling onDownloadFinished. Kind 0 also passes both
        // references to r3.e_2.e first.
        switch (this.kind) {
            case 0:
                Dialog dialog = this.dialog;
                SettingActivity settingActivity = this.activity;
                int i = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "$progressDialog");
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                dialog.dismiss();
                settingActivity.onDownloadFinished();
                return;
            default:
                Dialog dialog2 = this.dialog;
                SettingActivity settingActivity2 = this.activity;
                dialog2.dismiss();
                int i2 = SettingActivity.REQUEST_CODE;
                settingActivity2.onDownloadFinished();
                return;
        }
    }
}

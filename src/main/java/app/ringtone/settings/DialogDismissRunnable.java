/*
 * Runnable that both download paths post to the UI thread after an IOException, closing the
 * progress dialog and then calling SettingActivity.onDownloadFinished.
 */
package app.ringtone.settings;

import android.app.Dialog;

import com.seldelia.emre.ringtones.activity.SettingActivity;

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
        // Both variants dismiss before calling onDownloadFinished.
        switch (this.kind) {
            // DownloadRingtoneClick passes 0 and DownloadRingtoneTask passes 1. Any other value
            // takes the default branch, which makes the same two calls.
            case 0:
                dialog.dismiss();
                activity.onDownloadFinished();
                return;
            default:
                dialog.dismiss();
                activity.onDownloadFinished();
                return;
        }
    }
}

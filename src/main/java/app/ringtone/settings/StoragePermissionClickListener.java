package app.ringtone.settings;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.seldelia.emre.ringtones.activity.SettingActivity;

/**
 * Dialog button handler. The button index is ignored, and both storage permission names are always
 * passed together with SettingActivity.REQUEST_CODE.
 */
public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;
    public StoragePermissionClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, SettingActivity.REQUEST_CODE);
    }
}

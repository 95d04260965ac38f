/*
 * Download button handler guarded by the shared 500 ms ClickGuard window and a storage permission
 * check. The copy thread records the target file in settingActivity.musicFile, shared state that
 * RingtoneSetRunnable later reads. On success the UI thread dismisses the dialog and calls
 * onDownloadSucceeded. On an IOException, DialogDismissRunnable kind 0 dismisses it and calls
 * onDownloadFinished instead.
 */
package app.ringtone.settings;

import android.app.Dialog;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.seldelia.emre.ringtones.R;
import com.seldelia.emre.ringtones.activity.SettingActivity;

import app.ringtone.ChosenTone;
import utils.ClickGuard;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Copies the current ringtone's raw resource to the music directory as name.mp3. The copy runs
 * on a background thread, with a progress dialog shown.
 */
public final class DownloadRingtoneClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final SettingActivity activity;

    public DownloadRingtoneClick(SettingActivity settingActivity) {
        super(1);
        this.activity = settingActivity;
    }

    @Override
    public Unit invoke(View obj) {
        // Every click restarts the 500 ms window; clicks inside it are ignored
        long elapsed = SystemClock.elapsedRealtime() - ClickGuard.lastClickTime;
        ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
        if (elapsed < 500) {
            return Unit.INSTANCE;
        }
        if (SettingActivity.hasStoragePermission(this.activity)) {
            SettingActivity settingActivity = this.activity;
            // The tone is looked up below by its resId in decimal text as a raw resource name, so
            // resId 42 needs a raw resource named "42".
            final int id = settingActivity.ringtoneViewModel.getRingtones().get(ChosenTone.position).resId;
            final String name = settingActivity.ringtoneViewModel.getRingtones().get(ChosenTone.position).title;
            final Dialog dialog = new Dialog(settingActivity);
            // The no-title feature has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Only touches outside the dialog are blocked from closing it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.progress_bar);
            dialog.show();
            String rawName = String.valueOf(id);
            new Thread(() -> {
            try {
                InputStream stream = settingActivity.getResources().openRawResource(settingActivity.getResources().getIdentifier(rawName, "raw", settingActivity.getPackageName()));
                // Each download overwrites musicFile before copying, so it names the latest file
                // started even if that copy then fails.
                settingActivity.musicFile = new File(settingActivity.getMusicDirectory(), name + ".mp3");
                Log.e("FILEPATH ", "fileWithinMyDir " + settingActivity.musicFile);
                FileOutputStream fileOutputStream;
                try {
                    fileOutputStream = new FileOutputStream(settingActivity.musicFile);
                } catch (IOException e) {
                    // Closing the input before rethrowing keeps it from leaking; the outer catch
                    // then reports the failure.
                    stream.close();
                    throw e;
                }
                // A 2 MiB buffer (2 × 1024 × 1024 bytes); a 5 MiB file takes at least three reads.
                byte[] buffer = new byte[2097152];
                try {
                    while (true) {
                        int read = stream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                } finally {
                    // Both streams are closed even when a read or write throws, and the exception
                    // still reaches the outer catch.
                    stream.close();
                    fileOutputStream.close();
                }
                settingActivity.runOnUiThread(() -> {
                dialog.dismiss();
                settingActivity.onDownloadSucceeded();
                });
            } catch (IOException e) {
                settingActivity.runOnUiThread(new DialogDismissRunnable(dialog, settingActivity, 0));
                e.printStackTrace();
            }
            }).start();
        } else {
            SettingActivity.requestStoragePermission(this.activity);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that copies the raw resource named rawName into fileName.mp3 in the activity's
 * music directory and stores that file in activity.musicFile. It then dismisses the progress
 * dialog and calls SettingActivity.applyRingtone with ringtoneType. An IOException instead posts
 * DialogDismissRunnable kind 1 to the UI thread. Unlike DownloadRingtoneClick, the success steps
 * run on the thread that runs invokeSuspend rather than through runOnUiThread.
 */
package app.ringtone.settings;

import android.app.Dialog;
import android.util.Log;

import com.seldelia.emre.ringtones.activity.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@DebugMetadata(c = "com.seldelia.emre.ringtones.activity.SettingActivity$downloadForRing$1", f = "SettingActivity.kt", l = {}, m = "invokeSuspend")
public final class DownloadRingtoneTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Dialog dialog;
    public final String fileName;
    public final String rawName;
    public final String ringtoneType;
    public final SettingActivity activity;

    public DownloadRingtoneTask(SettingActivity settingActivity, String rawName, String fileName, Dialog dialog, String ringtoneType, Continuation<? super DownloadRingtoneTask> continuation) {
        // Arity 2 matches Function2; the continuation is handed to SuspendLambda.
        super(2, (Continuation) continuation);
        this.activity = settingActivity;
        this.rawName = rawName;
        this.fileName = fileName;
        this.dialog = dialog;
        this.ringtoneType = ringtoneType;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each copy carries all five captured values. invoke below runs a fresh copy rather than this
        // instance.
        return (Continuation<Unit>) (Continuation) new DownloadRingtoneTask(this.activity, this.rawName, this.fileName, this.dialog, this.ringtoneType, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // The fresh task runs invokeSuspend directly, and the body has no suspension point, so the
        // whole copy completes on the caller's thread before Unit is returned.
        DownloadRingtoneTask task = new DownloadRingtoneTask(this.activity, this.rawName, this.fileName, this.dialog, this.ringtoneType, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj holds a failed Result; the Unit passed from invoke goes straight
        // through.
        ResultKt.throwOnFailure(obj);
        try {
            final InputStream stream = this.activity.getResources().openRawResource(this.activity.getResources().getIdentifier(this.rawName, "raw", this.activity.getPackageName()));
            Log.i("information", this.rawName);
            Log.i("information", stream.toString());
            // Overwrites musicFile before the copy starts, so it names this file even if the copy
            // then fails.
            this.activity.musicFile = new File(this.activity.getMusicDirectory(), this.fileName + ".mp3");
            Log.e("FILEPATH ", "fileWithinMyDir " + this.activity.musicFile);
            FileOutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(this.activity.musicFile);
            } catch (IOException e) {
                // The input stream is closed before rethrowing, so the outer catch sees the
                // failure without a leaked stream.
                stream.close();
                throw e;
            }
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
                // Both streams are closed even if a read or write throws.
                stream.close();
                fileOutputStream.close();
            }
            this.dialog.dismiss();
            // applyRingtone runs only after the file has been fully written and closed.
            SettingActivity.applyRingtone(this.activity, this.ringtoneType);
        } catch (IOException e) {
            this.activity.runOnUiThread(new DialogDismissRunnable(this.dialog, this.activity, 1));
            Log.i("information", "Download Failed " + e.getMessage());
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}

/*
 * onCreate sets the activity_setting layout, wires each action button to its handler, and asks the
 * shared RingtoneViewModel for all ringtones with a callback given this activity. Setting a tone
 * runs in steps. setRingtone shows a modal progress dialog, and downloadForRing launches
 * DownloadRingtoneTask on the IO dispatcher with that dialog. applyRingtone then maps a type
 * string to an action on the UI thread. musicFile must point at the copied file before
 * shareMusicFile or onDownloadSucceeded run, as both read it.
 */
package com.seldelia.emre.ringtones.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.seldelia.emre.ringtones.R;

import java.io.File;

import app.ringtone.settings.AlarmRingtoneClick;
import app.ringtone.settings.CallRingtoneClick;
import app.ringtone.settings.DismissClickListener;
import app.ringtone.settings.DownloadRingtoneClick;
import app.ringtone.settings.DownloadRingtoneTask;
import app.ringtone.settings.NotificationRingtoneClick;
import app.ringtone.settings.RateClickHandler;
import app.ringtone.settings.RingtoneSetRunnable;
import app.ringtone.settings.ShareClickHandler;
import app.ringtone.settings.StoragePermissionClickListener;
import app.ringtone.settings.ToggleLoadingViewsFunction;
import databinding.ActivitySettingBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import ringtone.viewmodel.RingtoneViewModel;

import static org.koin.java.KoinJavaComponent.get;
import static utils.SafeClickExtensions.setSafeOnClickListener;

/**
 * Set-as screen for the tone at ChosenTone.position: sets it as call ringtone, alarm or
 * notification sound, saves it to the music directory, shares it, or rates the app.
 */
public final class SettingActivity extends AppCompatActivity {
    /**
     * Request code for the storage permission request; the result comes back with this value.
     */
    public static final int REQUEST_CODE = 3;
    /**
     * Both permissions are requested together, but hasStoragePermission tests only the write one,
     * so a grant of read alone returns false.
     */
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Resolved from Koin when the activity is constructed, before onCreate. Koin must already be
     * started, or get throws.
     */
    public final RingtoneViewModel ringtoneViewModel = get(RingtoneViewModel.class);
    public ActivitySettingBinding binding;
    // The tone's copy in the music directory, set by the last copy
    public File musicFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        setSafeOnClickListener(binding.btnCallRingtone, new CallRingtoneClick(this));
        setSafeOnClickListener(binding.btnAlarm, new AlarmRingtoneClick(this));
        setSafeOnClickListener(binding.btnNotification, new NotificationRingtoneClick(this));
        setSafeOnClickListener(binding.btnDownload, new DownloadRingtoneClick(this));
        setSafeOnClickListener(binding.btnShare, new ShareClickHandler(this));
        setSafeOnClickListener(binding.btnRate, new RateClickHandler(this));
        ringtoneViewModel.getAllRingtones(new ToggleLoadingViewsFunction(this));
    }

    public static boolean hasStoragePermission(SettingActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // Explains the request first when the system says a rationale is due.
    public static void requestStoragePermission(SettingActivity activity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(activity)
                    .setTitle("Permission needed")
                    .setMessage("Storage permission is needed to save the ringtone.")
                    .setPositiveButton("OK", new StoragePermissionClickListener(activity))
                    .setNegativeButton("Cancel", DismissClickListener.INSTANCE)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE);
        }
    }

    /**
     * Copies raw resource id to the music directory as name.mp3 behind a progress dialog, then
     * applies it as type.
     */
    public static void setRingtone(SettingActivity activity, int id, String name, String type) {
        // The dialog goes to the download task; this method keeps no reference to it.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps don't cancel it, but back still can, since setCancelable is not called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.progress_bar);
        dialog.show();
        // The resource id travels as its decimal string: id 42 becomes "42".
        activity.downloadForRing(String.valueOf(id), name, dialog, type);
    }

    public final void downloadForRing(String rawName, String fileName, Dialog dialog, String type) {
        // GlobalScope binds the job to no lifecycle, so it keeps running if this activity
        // finishes. Dispatchers.IO keeps the copy off the main thread.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadRingtoneTask(this, rawName, fileName, dialog, type, null));
    }

    public static void applyRingtone(SettingActivity activity, String type) {
        // String switch: each of the three known types picks its action, and any other string
        // falls to RingtoneSetRunnable with 2. A null type throws NullPointerException.
        switch (type) {
            case "CallRingtone":
                // runOnUiThread runs at once when already on the UI thread and posts otherwise, so
                // callers may be on any thread.
                activity.runOnUiThread(new RingtoneSetRunnable(activity, 0));
                break;
            case "AlarmRingtone":
                activity.runOnUiThread(new RingtoneSetRunnable(activity, 1));
                break;
            case "ShareRingtone":
                activity.runOnUiThread(activity::shareMusicFile);
                break;
            default:
                activity.runOnUiThread(new RingtoneSetRunnable(activity, 2));
        }
    }

    private void shareMusicFile() {
        // The authority, package name plus ".provider", must match the manifest's FileProvider.
        // musicFile must be set and lie under a path that provider exposes, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", musicFile);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the chosen app read access to the content URI; without it the receiver cannot
        // open the file.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share ringtone"));
    }

    public File getMusicDirectory() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // Creates the directory if missing; a false result, as when it already exists, is ignored.
        dir.mkdirs();
        return dir;
    }

    public void onDownloadSucceeded() {
        // Reads musicFile, so a null one throws NullPointerException here.
        Toast.makeText(this, "Ringtone saved to " + musicFile.getPath(), Toast.LENGTH_LONG).show();
    }

    // The copy failed; the progress dialog is already closed.
    public void onDownloadFinished() {
        Toast.makeText(this, "Download failed! Please try again", Toast.LENGTH_SHORT).show();
    }
}

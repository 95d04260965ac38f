/*
 * Exercises SettingActivity on the tone chosen in ChosenTone, position 2. The set-as buttons copy
 * its raw sound to Music under a temporary external storage root and point the call, alarm or
 * notification slot at that file. Download saves the same copy, share sends it through a content
 * URI, and rate opens the store page. Each test grants or withholds the two storage permissions
 * and the write-settings app op, then clicks through tap(). The results are read from the latest
 * dialog's title, from toasts, from started activities and from the bytes of the copy.
 */
package com.seldelia.emre.ringtones;

import static android.media.RingtoneManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import app.ringtone.ChosenTone;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.seldelia.emre.ringtones.activity.SettingActivity;
import databinding.ActivitySettingBinding;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * STORAGE is the exact array the activity must request; only WRITE is used to flag the
     * rationale.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    static final String[] STORAGE = {WRITE, "android.permission.READ_EXTERNAL_STORAGE"};
    Application app;
    SettingActivity activity;
    ActivitySettingBinding b;
    File copy; // of tone 2, as its row's set-as button leaves it in ChosenTone

    @Before
    public void start() throws Exception {
        Host.boot();
        app = RuntimeEnvironment.getApplication();
        // As on a device, public directories lie under the storage root.
        Path sdcard = RuntimeEnvironment.getTempDirectory().create("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        // The copy is expected at Music/<title>.mp3 below that root.
        copy = sdcard.resolve("Music/Yunus Emre Sohbet.mp3").toFile();
        // Set before the activity is built, so every action in these tests works on tone 2.
        ChosenTone.position = 2;
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        b = activity.binding;
        // Setup returns only once the tone list has loaded, so the content layout is already
        // showing when a test starts.
        Host.idleUntil(() -> !activity.ringtoneViewModel.getRingtones().isEmpty());
    }

    @After
    public void stop() {
        Host.shutdown();
    }

    /**
     * Host.later() comes before the click so it isn't taken as a second tap within the 500 ms
     * window that the rate test shows is ignored; the looper then idles until done holds.
     */
    void tap(View button, BooleanSupplier done) throws Exception {
        Host.later();
        button.performClick();
        Host.idleUntil(done);
    }

    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Null when no dialog has been shown or the latest dialog has no titleName view.
     */
    static String shown() {
        TextView title = latest() == null ? null : latest().findViewById(R.id.titleName);
        return title == null ? null : title.getText().toString();
    }

    /**
     * Current default URI stored for a RingtoneManager type, read back through the app context.
     */
    Uri slot(int type) {
        return getActualDefaultRingtoneUri(app, type);
    }

    /**
     * Bytes of the raw resource that the copied file must match exactly.
     */
    byte[] sound() throws Exception {
        try (InputStream in = app.getResources().openRawResource(R.raw.yunus_emre_sohbet)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void contentShowsOnceLoadedThenStorageIsAskedFor() {
        assertEquals(View.GONE, b.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, b.contentLayout.getVisibility());
        // Without permissions the click requests both storage permissions and shows no dialog.
        b.btnCallRingtone.performClick();
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, first.requestedPermissions);
        assertNull(latest());
        // Rationale due: the dialog first, its OK asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        Host.later();
        b.btnAlarm.performClick();
        // Same request object as before: the rationale dialog appeared instead of a new request.
        assertSame(first, shadowOf(activity).getLastRequestedPermission());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.later();
        PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, again);
        assertArrayEquals(STORAGE, again.requestedPermissions);
    }

    @Test
    public void callRingtoneIsSetWhenAllowedElseThePermissionSheet() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        tap(b.btnCallRingtone, () -> shown() != null);
        assertEquals("Ringtone is Successfully set as your Call Ringtone!", shown());
        assertArrayEquals(sound(), Files.readAllBytes(copy.toPath()));
        assertEquals(Uri.fromFile(copy), slot(TYPE_RINGTONE));
        // The first dialog shown while setting the tone is closed once the set finishes.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());

        // no longer allowed to write settings
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:write_settings", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // With the write-settings op errored, the same click shows the bottom sheet. Its allow
        // button opens the manage-write-settings screen for this package and closes the sheet.
        tap(b.btnCallRingtone, () -> latest() instanceof BottomSheetDialog);
        Dialog sheet = latest();
        sheet.findViewById(R.id.allowPermission).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void alarmAndNotificationSetTheirOwnSlots() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // Each slot type is set separately, and the same copy serves both slots.
        tap(b.btnAlarm, () -> shown() != null);
        assertEquals("Ringtone is Successfully set as your Alarm Ringtone", shown());
        assertEquals(Uri.fromFile(copy), slot(TYPE_ALARM));
        tap(b.btnNotification, () -> shown() != null);
        assertEquals("Ringtone is Successfully set as your Notification Ringtone!", shown());
        assertEquals(Uri.fromFile(copy), slot(TYPE_NOTIFICATION));
    }

    @Test
    public void downloadSavesTheSoundAndShareSendsTheFile() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // Download writes the copy and reports its full path in a toast.
        tap(b.btnDownload, () -> ShadowToast.shownToastCount() == 1);
        assertArrayEquals(sound(), Files.readAllBytes(copy.toPath()));
        assertEquals("Ringtone saved to " + copy.getPath(), ShadowToast.getTextOfLatestToast());
        assertFalse(latest().isShowing());

        // Deleting the copy first shows that share writes the file again. The started intent wraps
        // an ACTION_SEND whose stream is a provider content URI carrying a read grant, and
        // querying that URI reports a size equal to the resource.
        assertTrue(copy.delete());
        tap(b.btnShare, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.seldelia.emre.ringtones.provider/music/Yunus%20Emre%20Sohbet.mp3", uri.toString());
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try (Cursor file = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(sound().length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void failedCopyClosesTheDialogAndIsReported() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // A directory at the copy's path makes the file write fail.
        assertTrue(copy.mkdirs()); // blocks the copy
        tap(b.btnDownload, () -> ShadowToast.shownToastCount() == 1);
        String failed = "Download failed! Please try again";
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(latest().isShowing());
        // Call ringtone meets the same failure: a second identical toast, with the dialog closed.
        tap(b.btnCallRingtone, () -> ShadowToast.shownToastCount() == 2);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(latest().isShowing());
    }

    @Test
    public void rateOpensTheStoreAndTapsWithin500msAreIgnored() {
        // Rationale due: an accepted set-as tap shows a dialog at once.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        // Each round clicks button i and, at once, button i+1, wrapping so that round 5 clicks
        // share and then rate; only the first click counts. Round 0 opens the store and shows no
        // dialog. Rounds 1 to 5 each show one rationale dialog and start no activity, which means
        // the rate click in round 5 was ignored too.
        View[] buttons = {b.btnRate, b.btnCallRingtone, b.btnAlarm, b.btnNotification, b.btnDownload, b.btnShare};
        for (int i = 0; i < 6; i++) {
            Host.later();
            int dialogs = ShadowDialog.getShownDialogs().size();
            buttons[i].performClick();
            buttons[(i + 1) % 6].performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("tap " + i, i == 0 ? dialogs : dialogs + 1, ShadowDialog.getShownDialogs().size());
            if (i == 0) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), started.getDataString());
            } else {
                assertNull(started);
            }
        }
    }
}

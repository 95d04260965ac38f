/*
 * Shows the ringtone screens' dialogs and sets the device's default alarm, call or notification
 * sound. Each setter writes one RingtoneManager type and then opens the success dialog with a
 * matching message. showPermissionDialog sends the user to the system write-settings screen, and
 * canWriteSettings reports whether that permission is held. Button clicks pass through
 * ClickHandler and CallbackWrapper to the listener classes, and each of those dismisses its
 * dialog.
 */
package app.ringtone;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.seldelia.emre.ringtones.R;

import kotlin.jvm.internal.Intrinsics;
import utils.CallbackWrapper;
import utils.ClickHandler;

public final class RingtoneDialogs {
    /**
     * Single shared instance; the class keeps no state, so one object serves every caller.
     */
    public static final RingtoneDialogs INSTANCE = new RingtoneDialogs();

    public final void showPermissionDialog(Context context) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside the sheet closes it without opening the settings screen.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_permission);
        Button btnAllow = dialog.findViewById(R.id.allowPermission);
        // Throws at once with the name btnAllow if the layout has no allowPermission view, instead
        // of failing later on setOnClickListener.
        Intrinsics.checkNotNullExpressionValue(btnAllow, "btnAllow");
        btnAllow.setOnClickListener(new ClickHandler(new CallbackWrapper(new AllowPermissionListener(context, dialog))));
        dialog.show();
    }

    public final void showSuccessDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Throws if the dialog has no window, before the background call below would dereference
        // it.
        Intrinsics.checkNotNull(window);
        // A transparent window, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Content must be set before the findViewById calls below, which only find views inside
        // the dialog's content.
        dialog.setContentView(R.layout.dialog_success);
        ((TextView) dialog.findViewById(R.id.titleName)).setText(message);
        ((ImageView) dialog.findViewById(R.id.image_tone)).setImageResource(R.drawable.ic_ringtone);
        Button btnGotIt = dialog.findViewById(R.id.btn_done);
        Intrinsics.checkNotNullExpressionValue(btnGotIt, "btnGotIt");
        // The done button and the cancel icon behave the same: each only dismisses the dialog.
        btnGotIt.setOnClickListener(new ClickHandler(new CallbackWrapper(new DismissListener(dialog))));
        View findViewById = dialog.findViewById(R.id.cancelDialog);
        Intrinsics.checkNotNull(findViewById);
        ((ImageView) findViewById).setOnClickListener(new ClickHandler(new CallbackWrapper(new CancelListener(dialog))));
        dialog.show();
    }

    public final boolean canWriteSettings(Context context) {
        // This is the permission the setters below need to write the default sounds.
        return Settings.System.canWrite(context.getApplicationContext());
    }

    public final void setAlarmRingtone(Context context, Uri uri) {
        try {
            // Any failure shows a toast instead of the success dialog.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri);
            // The success dialog is built inside the same try. So an exception while showing it
            // also ends in the toast, even though the sound was already set.
            showSuccessDialog(context, "Ringtone is Successfully set as your Alarm Ringtone");
        } catch (Exception unused) {
            Toast.makeText(context, "Sorry Something is wrong! Please Try again", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setCallRingtone(Context context, Uri uri) {
        try {
            // TYPE_RINGTONE is the sound played for incoming calls.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
            showSuccessDialog(context, "Ringtone is Successfully set as your Call Ringtone!");
        } catch (Exception unused) {
            Toast.makeText(context, "Sorry Something is wrong! Please Try again", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setNotificationRingtone(Context context, Uri uri) {
        try {
            // Same flow as the other setters, writing the default notification sound.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri);
            showSuccessDialog(context, "Ringtone is Successfully set as your Notification Ringtone!");
        } catch (Exception unused) {
            Toast.makeText(context, "Sorry Something is wrong! Please Try again", Toast.LENGTH_SHORT).show();
        }
    }
}

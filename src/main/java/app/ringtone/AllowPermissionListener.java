package app.ringtone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AllowPermissionListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final Context context;
    public final Dialog dialog;

    // Opens the system screen that grants this app permission to modify system settings.
    @Override
    public Unit invoke(View v) {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        // The package URI opens the settings page for this app directly rather than a list of
        // apps.
        intent.setData(Uri.parse("package:" + context.getApplicationContext().getPackageName()));
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
        // non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public AllowPermissionListener(Context context, Dialog dialog) {
        super(1);
        this.context = context;
        this.dialog = dialog;
    }
}

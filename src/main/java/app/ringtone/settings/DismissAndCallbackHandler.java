package app.ringtone.settings;

import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.seldelia.emre.ringtones.activity.MainActivity;

public final class DismissAndCallbackHandler extends r7.e_2 implements q7.l_2 {
    public final MainActivity activity;
    public final Dialog dialog;

    public DismissAndCallbackHandler(MainActivity activity, Dialog dialog) {
        super(1);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Object i(Object o) {
        r3.e_2.e((View) o, "it");
        ComponentActivity componentActivity = this.activity;
        int state = MainActivity.state;
        // r.b() runs before the dialog is dismissed, so it executes while the dialog is still
        // showing.
        componentActivity.r.b();
        dialog.dismiss();
        return i7.g_2.a;
    }
}

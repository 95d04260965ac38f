/*
 * Click callback that opens a chooser to send a feedback email to the address held in the
 * app_email string resource, with a fixed subject and body. If no app can handle the request, a
 * short toast tells the user instead of the app crashing.
 */
package app.ringtone.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.seldelia.emre.ringtones.R;
import com.seldelia.emre.ringtones.activity.RingtoneAlertActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedbackEmailHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final RingtoneAlertActivity activity;

    public FeedbackEmailHandler(RingtoneAlertActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View o) {

        Context context = this.activity;

        Intent emailIntent = new Intent("android.intent.action.SEND");
        // The message/rfc822 type limits the matching apps to ones that send email.
        emailIntent.setType("message/rfc822");
        // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped in one.
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{
                context.getString(R.string.app_email)
        });
        emailIntent.putExtra("android.intent.extra.SUBJECT", "Yunus Emre Ringtone Feedback");
        emailIntent.putExtra("android.intent.extra.TEXT", "Feedback...");
        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

        return Unit.INSTANCE;
    }
}

/*
 * Base binding for the ringtone alert layout; it keeps the one email button that the subclass
 * finds by id.
 */
package binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

/**
 * Views of activity_ringtone_alert: the email button.
 */
public abstract class ActivityRingtoneAlertBinding extends LayoutBinding {
    public final Button btnEmail;

    protected ActivityRingtoneAlertBinding(DataBindingComponent component, View root, int localFieldCount,
            Button btnEmail) {
        // localFieldCount goes straight to ViewDataBinding.
        super(component, root, localFieldCount);
        this.btnEmail = btnEmail;
    }
}

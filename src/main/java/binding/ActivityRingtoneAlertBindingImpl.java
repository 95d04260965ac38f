/*
 * Finds btn_email in the inflated alert layout and hands it to the base binding.
 */
package binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.seldelia.emre.ringtones.R;

/**
 * Binding of activity_ringtone_alert.
 */
public class ActivityRingtoneAlertBindingImpl extends ActivityRingtoneAlertBinding {

    public ActivityRingtoneAlertBindingImpl(DataBindingComponent component, View root) {
        // Zero observed fields; a missing id passes null through the cast.
        super(component, root, 0,
                (Button) root.findViewById(R.id.btn_email));
    }
}

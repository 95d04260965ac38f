/*
 * Finds activity_setting's loading and content areas and its six action buttons by id, and passes
 * them to ActivitySettingBinding.
 */
package binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.seldelia.emre.ringtones.R;

import databinding.ActivitySettingBinding;

/**
 * Binding of activity_setting.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    public ActivitySettingBindingImpl(DataBindingComponent component, View root) {
        // The order must match the superclass parameters. The two areas stay plain Views, so any
        // view type fits there.
        super(component, root, 0,
                root.findViewById(R.id.loading_layout),
                root.findViewById(R.id.content_layout),
                (Button) root.findViewById(R.id.btn_call_ringtone),
                (Button) root.findViewById(R.id.btn_alarm),
                (Button) root.findViewById(R.id.btn_notification),
                (Button) root.findViewById(R.id.btn_download),
                (Button) root.findViewById(R.id.btn_share),
                (Button) root.findViewById(R.id.btn_rate));
    }
}

/*
 * Finds dialog_exit's container and its cancel, exit and rate buttons, and passes them to
 * DialogExitBinding in its parameter order.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.seldelia.emre.ringtones.R;

import databinding.DialogExitBinding;

/**
 * Binding of dialog_exit.
 */
public class DialogExitBindingImpl extends DialogExitBinding {

    public DialogExitBindingImpl(DataBindingComponent component, View root) {
        // The container cast throws if the layout uses another view type there.
        super(component, root, 0,
                (LinearLayout) root.findViewById(R.id.dialog_container),
                (Button) root.findViewById(R.id.btn_cancel),
                (Button) root.findViewById(R.id.btn_exit),
                (Button) root.findViewById(R.id.btn_rate));
    }
}

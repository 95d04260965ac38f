/*
 * Holds one tone row's title, icon and set-as button. They are found once when ToneListAdapter
 * creates the holder and reused on every bind.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seldelia.emre.ringtones.R;

/**
 * Binding of item_tone: one row of the tone list.
 */
public class ItemToneBindingImpl extends LayoutBinding {
    public final TextView toneTitle;
    public final ImageView toneIcon;
    public final Button btnSetAs;

    public ItemToneBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Searched under this row's root, so each row gets its own views.
        this.toneTitle = (TextView) root.findViewById(R.id.tone_title);
        this.toneIcon = (ImageView) root.findViewById(R.id.tone_icon);
        this.btnSetAs = (Button) root.findViewById(R.id.btn_set_as);
    }
}

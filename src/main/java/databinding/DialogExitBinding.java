/*
 * Typed holder for the exit dialog's views; the tests press the same three buttons by id,
 * expecting Cancel to close the dialog, Rate to open the store page and Exit to finish the
 * activity.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import binding.LayoutBinding;

/**
 * Views of dialog_exit: the sized container and its three buttons.
 */
public abstract class DialogExitBinding extends LayoutBinding {
    public final LinearLayout dialogContainer;
    public final Button btnCancel;
    public final Button btnExit;
    public final Button btnRate;

    /**
     * All four views are fixed at construction; nothing here checks them for null.
     */
    protected DialogExitBinding(DataBindingComponent component, View root, int localFieldCount,
            LinearLayout dialogContainer, Button btnCancel, Button btnExit, Button btnRate) {
        super(component, root, localFieldCount);
        this.dialogContainer = dialogContainer;
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
        this.btnRate = btnRate;
    }
}

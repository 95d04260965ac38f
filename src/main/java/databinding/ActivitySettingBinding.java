/*
 * Typed holder for the settings screen's views: two layouts, one meant for the loading state and
 * one for the content, and six buttons, one for each action the screen offers.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import binding.LayoutBinding;

/**
 * Views of activity_setting: the loading and content layouts and one button per
 * action.
 */
public abstract class ActivitySettingBinding extends LayoutBinding {
    /**
     * Which of the two layouts is visible is decided by the code using this binding; nothing here
     * switches them.
     */
    public final View loadingLayout;
    public final View contentLayout;
    public final Button btnCallRingtone;
    public final Button btnAlarm;
    public final Button btnNotification;
    public final Button btnDownload;
    public final Button btnShare;
    public final Button btnRate;

    /**
     * The view arguments come in field order after the three that go to LayoutBinding, and each is
     * stored once and never reassigned.
     */
    protected ActivitySettingBinding(DataBindingComponent component, View root, int localFieldCount,
            View loadingLayout, View contentLayout, Button btnCallRingtone,
            Button btnAlarm, Button btnNotification, Button btnDownload, Button btnShare,
            Button btnRate) {
        super(component, root, localFieldCount);
        this.loadingLayout = loadingLayout;
        this.contentLayout = contentLayout;
        this.btnCallRingtone = btnCallRingtone;
        this.btnAlarm = btnAlarm;
        this.btnNotification = btnNotification;
        this.btnDownload = btnDownload;
        this.btnShare = btnShare;
        this.btnRate = btnRate;
    }
}

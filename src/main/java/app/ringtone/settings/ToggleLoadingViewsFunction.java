package app.ringtone.settings;

import com.seldelia.emre.ringtones.activity.SettingActivity;

import databinding.ActivitySettingBinding;

/**
 * Hides the loading layout (8, GONE) and shows the content (0, VISIBLE). binding must be set
 * before this runs, or it throws.
 */
public final class ToggleLoadingViewsFunction extends r7.e_2 implements q7.a_2 {
    public final SettingActivity activity;

    public ToggleLoadingViewsFunction(SettingActivity settingActivity) {
        super(0);
        this.activity = settingActivity;
    }

    @Override
    public Object a() {
        ActivitySettingBinding binding = this.activity.binding;
        if (binding == null) {
            r3.e_2.i("binding");
            throw null;
        }
        binding.loadingLayout.setVisibility(8);
        ActivitySettingBinding binding2 = this.activity.binding;
        if (binding2 == null) {
            r3.e_2.i("binding");
            throw null;
        }
        binding2.contentLayout.setVisibility(0);
        return i7.g_2.a;
    }
}

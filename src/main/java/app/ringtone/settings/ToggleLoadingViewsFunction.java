/*
 * Function0 that flips the settings screen from loading to content, reading activity.binding
 * afresh for each of the two view changes. It can run repeatedly with the same end state.
 */
package app.ringtone.settings;

import android.view.View;

import com.seldelia.emre.ringtones.activity.SettingActivity;

import databinding.ActivitySettingBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the loading layout and shows the content. binding must be set
 * before this runs, or it throws.
 */
public final class ToggleLoadingViewsFunction extends Lambda<Unit> implements Function0<Unit> {
    public final SettingActivity activity;

    public ToggleLoadingViewsFunction(SettingActivity settingActivity) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.activity = settingActivity;
    }

    @Override
    public Unit invoke() {
        ActivitySettingBinding binding = this.activity.binding;
        if (binding == null) {
            // This intrinsic always throws UninitializedPropertyAccessException, so the throw null
            // after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.loadingLayout.setVisibility(View.GONE);
        // binding is read again, so loadingLayout may already be hidden when this second check
        // throws.
        ActivitySettingBinding binding2 = this.activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.contentLayout.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}

package com.seldelia.emre.ringtones.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import binding.ActivityRingtoneAlertBinding;

import app.ringtone.settings.FeedbackEmailHandler;

import com.seldelia.emre.ringtones.R;

import click.ClickHandler;

import click.SafeClickExtensions.CallbackWrapper;

import base.ActivityBase;

public final class RingtoneAlertActivity extends ActivityBase {
    public ActivityRingtoneAlertBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to run before the content view is set.
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBindingC = androidx.databinding.c_2.c(this, R.layout.activity_ringtone_alert);
        r3.e_2.d(viewDataBindingC, "setContentView(this, R.l….activity_ringtone_alert)");
        // This cast holds only while the layout resolves to ActivityRingtoneAlertBindingImpl, as
        // case 2 of the mapper does.
        ActivityRingtoneAlertBinding activityRingtoneAlertBinding = (ActivityRingtoneAlertBinding) viewDataBindingC;
        this.binding = activityRingtoneAlertBinding;
        View emailButton = activityRingtoneAlertBinding.btnEmail;
        r3.e_2.d(emailButton, "binding.btnEmail");
        FeedbackEmailHandler feedbackEmailHandler = new FeedbackEmailHandler(this);
        r3.e_2.e(emailButton, "<this>");
        r3.e_2.e(feedbackEmailHandler, "onSafeClick");
        // Clicks reach the feedback handler through CallbackWrapper inside ClickHandler rather
        // than directly.
        emailButton.setOnClickListener(new ClickHandler(0, new CallbackWrapper(feedbackEmailHandler), 1));
    }
}

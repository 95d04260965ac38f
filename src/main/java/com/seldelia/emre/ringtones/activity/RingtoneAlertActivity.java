/*
 * Shows the ringtone alert screen and wires its email button to a FeedbackEmailHandler.
 */
package com.seldelia.emre.ringtones.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import binding.ActivityRingtoneAlertBinding;

import app.ringtone.settings.FeedbackEmailHandler;

import com.seldelia.emre.ringtones.R;

import utils.ClickHandler;

import utils.CallbackWrapper;

import base.ActivityBase;

public final class RingtoneAlertActivity extends ActivityBase {
    public ActivityRingtoneAlertBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView inflates the layout, sets it as the activity's content
        // and returns its binding, which is cast to the layout's generated type and kept in
        // binding.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_ringtone_alert);
        ActivityRingtoneAlertBinding activityRingtoneAlertBinding = (ActivityRingtoneAlertBinding) viewDataBinding;
        this.binding = activityRingtoneAlertBinding;
        View emailButton = activityRingtoneAlertBinding.btnEmail;
        FeedbackEmailHandler feedbackEmailHandler = new FeedbackEmailHandler(this);
        // The handler, created with this activity, is wrapped first in CallbackWrapper and then in
        // ClickHandler before it becomes the button's listener.
        emailButton.setOnClickListener(new ClickHandler(new CallbackWrapper(feedbackEmailHandler)));
    }
}

package com.seldelia.emre.ringtones;

import q7.p_2;

import app.arrays.e_2;

import ringtone.viewmodel.RingtoneViewModel;

// Factory for the single instance created from the application.
public final class SingletonFactoryLambda extends e_2 implements p_2 {
    public final MainApplication application;

    public SingletonFactoryLambda(MainApplication application) {
        super(2);
        this.application = application;
    }

    @Override
    public Object h(Object single, Object it) {
        r3.e_2.e(single, "$this$single");
        r3.e_2.e(it, "it");
        // Each call constructs a new view model for the stored application. The two arguments are
        // used only in the calls above.
        return new RingtoneViewModel(this.application);
    }
}

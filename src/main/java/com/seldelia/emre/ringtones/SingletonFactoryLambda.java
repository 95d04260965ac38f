/*
 * Supplies a Koin definition that builds a RingtoneViewModel from the stored MainApplication.
 */
package com.seldelia.emre.ringtones;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import ringtone.viewmodel.RingtoneViewModel;

// Factory for the single instance created from the application.
public final class SingletonFactoryLambda extends Lambda<RingtoneViewModel> implements Function2<Scope, ParametersHolder, RingtoneViewModel> {
    public final MainApplication application;

    public SingletonFactoryLambda(MainApplication application) {
        // Lambda takes the arity, here 2, matching the two parameters of Function2.invoke.
        super(2);
        this.application = application;
    }

    @Override
    public RingtoneViewModel invoke(Scope single, ParametersHolder it) {
        // Both arguments are ignored, and each call constructs a new view model bound to the same
        // application.
        return new RingtoneViewModel(this.application);
    }
}

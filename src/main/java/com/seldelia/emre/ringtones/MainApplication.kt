package com.seldelia.emre.ringtones

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Starts Koin with one definition: the single RingtoneViewModel that MainActivity and
 * SettingActivity share.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@MainApplication)
            modules(module { single(definition = SingletonFactoryLambda(this@MainApplication)) })
        }
    }
}

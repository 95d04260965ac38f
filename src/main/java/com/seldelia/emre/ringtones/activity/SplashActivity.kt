/*
 * Shows a splash screen that subscribes the app to a push topic, starts loading a full-screen
 * interstitial ad and a native ad, and reveals a Next button after a delay that depends on
 * connectivity. Tapping Next opens MainActivity, finishes the splash, and shows the interstitial
 * only if it has finished loading by then. Each ad has its own shared-preference flag, which
 * counts as true when absent, and each also needs the same Wi-Fi, cellular or Ethernet check.
 * onDestroy drops the pending button reveal and cleans up the native ad helper.
 */
package com.seldelia.emre.ringtones.activity

import app.ads.BannerAdHelper
import app.ads.FbNativeAdListener
import app.ads.FbSplashInterstitial
import ads.InterstitialLoadListener
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import base.ActivityBase
import ads.InterstitialListener
import callbacks.NativeAdCallbacks
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.google.firebase.messaging.FirebaseMessaging
import com.seldelia.emre.ringtones.R
import databinding.ActivitySplashBinding
import utils.ClickHandler

class SplashActivity : ActivityBase() {
    lateinit var binding: ActivitySplashBinding
    lateinit var fbSplashInterstitial: FbSplashInterstitial
    lateinit var fbBannerAds: BannerAdHelper
    /**
     * Main-looper handler that holds the delayed Next-button reveals; its queue is cleared in
     * onDestroy so a reveal never runs after the activity is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // The topic is the app's own package name, so installs of this package share one topic.
        FirebaseMessaging.getInstance().subscribeToTopic(packageName)
        binding.btnNext.setOnClickListener(ClickHandler {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            // Read at tap time, so a flag changed after onCreate still takes effect; a missing key
            // counts as enabled.
            if (getSharedPreferences("IsSplashInterstitialActivePrefsEmre", Context.MODE_PRIVATE).getBoolean("IsSplashInterstitialActiveValueEmre", true)) {
                // A load that is still running or has failed leaves isAdLoaded false, so the user
                // goes on without an ad.
                if (fbSplashInterstitial.interstitialAd?.isAdLoaded == true)
                    fbSplashInterstitial.interstitialAd?.takeIf { it.isAdLoaded }?.show()
            }
            // Disabling the button stops a second tap from starting MainActivity again while this
            // activity finishes.
            binding.btnNext.setEnabled(false)
        })

        // Connected when the active network uses Wi-Fi, cellular or Ethernet
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        val isConnected = networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        // Connected devices wait 7000 ms before the Next button appears, and offline devices 3000 ms.
        if (isConnected) handler.postDelayed({ binding.btnNext.visibility = View.VISIBLE }, 7000)
        else handler.postDelayed({ binding.btnNext.visibility = View.VISIBLE }, 3000)

        // Assigned after the click listener is set, but the button only becomes visible 3000 or
        // 7000 ms later, so this lateinit field is set before any tap reads it.
        fbSplashInterstitial = FbSplashInterstitial(this)
        fbBannerAds = BannerAdHelper(this)

        val interstitialIds = getString(R.string.facebook_interstitial_splash_ids)
        val isInterstitialActive = getSharedPreferences("IsSplashInterstitialActivePrefsEmre", Context.MODE_PRIVATE).getBoolean("IsSplashInterstitialActiveValueEmre", true)
        fbSplashInterstitial.callback = InterstitialListener()
        val interstitialConnectivity = fbSplashInterstitial.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val interstitialCapabilities = interstitialConnectivity.activeNetwork?.let { interstitialConnectivity.getNetworkCapabilities(it) }
        val interstitialConnected = interstitialCapabilities != null && (interstitialCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || interstitialCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || interstitialCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        // Loads at most once: an existing ad object or the isLoading flag blocks a second request.
        // The ad is stored before loadAd so the Next tap can check its isAdLoaded state.
        if (interstitialConnected && isInterstitialActive && fbSplashInterstitial.interstitialAd == null && !fbSplashInterstitial.isLoading) {
            fbSplashInterstitial.isLoading = true
            val ad = InterstitialAd(fbSplashInterstitial.context, interstitialIds)
            fbSplashInterstitial.interstitialAd = ad
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(InterstitialLoadListener(fbSplashInterstitial)).build())
        }

        val nativeIds = getString(R.string.facebook_native_ids)
        // A separate flag from the interstitial one, so each ad can be switched off on its own.
        val isNativeActive = getSharedPreferences("IsSplashNativeActivePrefsEmre", Context.MODE_PRIVATE).getBoolean("IsSplashNativeActiveValueEmre", true)
        fbBannerAds.nativeListener = NativeAdCallbacks()
        val nativeConnectivity = fbBannerAds.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nativeCapabilities = nativeConnectivity.activeNetwork?.let { nativeConnectivity.getNetworkCapabilities(it) }
        val nativeConnected = nativeCapabilities != null && (nativeCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || nativeCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || nativeCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        if (nativeConnected && isNativeActive) {
            val ad = NativeAd(fbBannerAds.activity, nativeIds)
            fbBannerAds.nativeAd = ad
            // The listener gets the container, shimmer and placeholder views so it can change them
            // when the load resolves.
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(FbNativeAdListener(fbBannerAds, binding.adsContainerLayout, binding.shimmerLayout, ad, binding.fbPlaceHolder)).build())
        } else {
            // Offline or disabled, the ad area is hidden at once instead of staying empty.
            binding.adsContainerLayout.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending reveal, so no delayed callback touches the binding
        // after destroy.
        handler.removeCallbacksAndMessages(null)
        fbBannerAds.cleanup()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

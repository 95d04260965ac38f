package app.ads

import ads.InterstitialListener
import android.content.Context
import com.facebook.ads.InterstitialAd

/**
 * The splash screen's interstitial: SplashActivity makes the ad and starts its load, and
 * InterstitialLoadListener reports to callback and clears isLoading.
 */
class FbSplashInterstitial(val context: Context) {

    var callback: InterstitialListener? = null
    var interstitialAd: InterstitialAd? = null
    var isLoading = false
}

/*
 * Forwards each interstitial event of an FbSplashInterstitial to its callback. Load success and
 * load failure first set isLoading to false, so the callback already sees it cleared. The other
 * four events only forward, and with no callback set every event is dropped.
 */
package ads

import app.ads.FbSplashInterstitial
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

/**
 * Forwards the splash interstitial's callbacks to fbSplashInterstitial.callback. A load that ends,
 * filled or not, clears isLoading.
 */
class InterstitialLoadListener(val fbSplashInterstitial: FbSplashInterstitial) : InterstitialAdListener {

    override fun onAdLoaded(ad: Ad) {
        fbSplashInterstitial.isLoading = false
        fbSplashInterstitial.callback?.onAdLoaded()
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        fbSplashInterstitial.isLoading = false
        // A null error gives the message "null".
        fbSplashInterstitial.callback?.onError(adError?.errorMessage.toString())
    }

    override fun onInterstitialDisplayed(ad: Ad) {
        fbSplashInterstitial.callback?.onInterstitialDisplayed()
    }

    override fun onInterstitialDismissed(ad: Ad) {
        fbSplashInterstitial.callback?.onInterstitialDismissed()
    }

    override fun onAdClicked(ad: Ad) {
        fbSplashInterstitial.callback?.onAdClicked()
    }

    override fun onLoggingImpression(ad: Ad) {
        fbSplashInterstitial.callback?.onLoggingImpression()
    }
}

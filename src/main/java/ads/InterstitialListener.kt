package ads

/**
 * What the interstitial helpers (InterstitialAdManager, InterstitialLoadListener) tell about
 * their ad. Every method does nothing unless overridden.
 */
open class InterstitialListener {
    open fun onAdLoaded() {}
    open fun onError(message: String) {}
    open fun onInterstitialDisplayed() {}
    open fun onInterstitialDismissed() {}
    open fun onAdClicked() {}
    open fun onLoggingImpression() {}
}

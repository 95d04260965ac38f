package ads

/**
 * What BannerAdHelper tells about its banner. Every method does nothing unless overridden.
 */
open class BannerListener {
    open fun onError(message: String) {}
    open fun onAdLoaded() {}
    open fun onAdClicked() {}
    open fun onLoggingImpression() {}
}

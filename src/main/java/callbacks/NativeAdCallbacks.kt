package callbacks

/**
 * What FbNativeAdListener tells about the native ad of a BannerAdHelper. Every method does
 * nothing unless overridden.
 */
open class NativeAdCallbacks {
    open fun onAdLoaded() {}
    open fun onError(message: String) {}
    open fun onAdClicked() {}
    open fun onLoggingImpression() {}
    open fun onMediaDownloaded() {}
}

/*
 * Loads and shows one interstitial ad for an activity. loadAd stores the listener, then creates
 * the ad and starts its load only when the caller passes active and the active network has a
 * Wi-Fi, cellular or Ethernet transport. An anonymous listener forwards every event of the ad to
 * the stored listener. isLoaded, show and cleanup act on the last ad created and do nothing before
 * one exists.
 */
package app.ads

import ads.InterstitialListener
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * Holds one interstitial ad for an activity and forwards its callbacks to the listener given to
 * loadAd.
 */
class InterstitialAdManager(val activity: Activity) {

    var interstitialAd: InterstitialAd? = null
    var listener: InterstitialListener? = null

    fun loadAd(placementId: String, active: Boolean, listener: InterstitialListener) {
        // The listener is set before the checks, so it changes even when no load follows.
        this.listener = listener

        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // With no active network the capabilities are null, which counts as offline.
        val networkCapabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null

        // Only Wi-Fi, cellular or Ethernet count as online, as in BannerAdHelper.
        val isOnline = networkCapabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false

        // Returns silently: no ad is made and no callback fires, not even onError. An earlier ad
        // stays in interstitialAd.
        if (!active || !isOnline) {
            return
        }

        val ad = InterstitialAd(activity, placementId)
        interstitialAd = ad
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(ad: Ad) {
                // Reads the field when the event fires, so after another loadAd call, an older
                // ad's events go to the newer listener.
                this@InterstitialAdManager.listener?.onAdLoaded()
            }

            override fun onError(ad: Ad?, error: AdError?) {
                this@InterstitialAdManager.listener?.onError(error?.errorMessage.toString())
            }

            override fun onInterstitialDisplayed(ad: Ad) {
                this@InterstitialAdManager.listener?.onInterstitialDisplayed()
            }

            override fun onInterstitialDismissed(ad: Ad) {
                this@InterstitialAdManager.listener?.onInterstitialDismissed()
            }

            override fun onAdClicked(ad: Ad) {
                this@InterstitialAdManager.listener?.onAdClicked()
            }

            override fun onLoggingImpression(ad: Ad) {
                this@InterstitialAdManager.listener?.onLoggingImpression()
            }
        }).build())
    }

    /** True once an ad has loaded and until it is shown or cleaned up. */
    fun isLoaded(): Boolean = interstitialAd?.isAdLoaded == true

    fun show() {
        interstitialAd?.show()
    }

    fun cleanup() {
        interstitialAd?.destroy()
    }
}

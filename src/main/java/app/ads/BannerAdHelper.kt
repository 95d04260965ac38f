/*
 * Loads a BANNER_HEIGHT_90 banner ad into a given layout and forwards its error, load, click and
 * impression events to a BannerListener. loadBanner first checks the device's active network, the
 * caller's connectivity flag and premium status, and hides the outer container if any of them
 * rules the ad out. The helper also holds the native ad and native callbacks that
 * FbNativeAdListener reads, and cleanup destroys whichever ads are set.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.LinearLayout
import ads.BannerListener
import callbacks.NativeAdCallbacks
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAd
import com.facebook.shimmer.ShimmerFrameLayout

class BannerAdHelper(val activity: Activity) {
    
    var bannerView: AdView? = null
    var nativeAd: NativeAd? = null

    /**
     * Kept as a field because the AdListener callbacks read it through this@BannerAdHelper when
     * they fire, not when loadBanner runs.
     */
    var listener: BannerListener? = null
    var nativeListener: NativeAdCallbacks? = null
    
    fun loadBanner(
        container: LinearLayout,
        bannerContainer: LinearLayout,
        shimmerLayout: ShimmerFrameLayout,
        placementId: String,
        isConnected: Boolean,
        isPremium: Boolean,
        listener: BannerListener
    ) {
        this.listener = listener

        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
        
        // Counts as online only when the active network reports Wi-Fi, cellular or Ethernet
        // transport; no active network or null capabilities gives false.
        val isOnline = networkCapabilities?.let {
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
        
        // For example, online and connected but isPremium true hides the container and returns
        // before any AdView is created.
        if (!isOnline || isPremium || !isConnected) {
            container.visibility = View.GONE
            return
        }

        // The view is added before loading so the shimmer shows meanwhile; success hides only the
        // shimmer, while an error hides the whole container.
        bannerView = AdView(activity, placementId, AdSize.BANNER_HEIGHT_90)
        bannerContainer.addView(bannerView)

        val loadAdConfig = bannerView?.buildLoadAdConfig()?.withAdListener(object : AdListener {
            override fun onError(ad: Ad?, error: AdError?) {
                // A null error yields the string "null" here, since toString is called on the
                // nullable message.
                this@BannerAdHelper.listener?.onError(error?.errorMessage.toString())
                container.visibility = View.GONE
            }

            override fun onAdLoaded(ad: Ad) {
                shimmerLayout.visibility = View.GONE
                this@BannerAdHelper.listener?.onAdLoaded()
            }

            override fun onAdClicked(ad: Ad) {
                this@BannerAdHelper.listener?.onAdClicked()
            }

            override fun onLoggingImpression(ad: Ad) {
                this@BannerAdHelper.listener?.onLoggingImpression()
            }
        })?.build()

        bannerView?.loadAd(loadAdConfig)
    }

    /**
     * Either field may be null, and a null ad is skipped.
     */
    fun cleanup() {
        bannerView?.destroy()
        nativeAd?.destroy()
    }
}

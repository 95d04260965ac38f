/*
 * Renders a loaded Facebook native ad into a NativeAdLayout and relays the ad's events to the
 * BannerAdHelper's nativeListener. On load it hides the shimmer, then builds the view from the
 * fb_native_medium layout only if the loaded ad is the same object as the helper's nativeAd, so
 * the helper must already hold that ad when the load completes. An error hides the outer
 * container. Each callback reads nativeListener at call time, so a listener set after construction
 * still receives events.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.seldelia.emre.ringtones.R

class FbNativeAdListener(
    val adHelper: BannerAdHelper,
    val container: LinearLayout,
    val shimmerLayout: ShimmerFrameLayout,
    val nativeAd: NativeAd,
    val adLayout: NativeAdLayout
) : NativeAdListener {

    override fun onAdLoaded(ad: Ad) {
        shimmerLayout.visibility = View.GONE
        // The listener is told of the load even when the identity check below then skips
        // rendering.
        adHelper.nativeListener?.onAdLoaded()

        // Make sure the ad retrieved is the same one fetched
        if (adHelper.nativeAd != ad) {
            return
        }

        // Unregister last ad
        nativeAd.unregisterView()

        val inflater = LayoutInflater.from(adHelper.activity)

        // Inflate the Ad view.
        val adView = inflater.inflate(R.layout.fb_native_medium, adLayout, false) as ConstraintLayout

        adLayout.addView(adView)

        // Add the AdOptionsView
        val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(adHelper.activity, nativeAd, adLayout)
        // Clearing first leaves exactly one AdOptionsView, placed at index 0.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        nativeAd.registerViewForInteraction(
            adView,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews
        )
    }

    /**
     * The error message is passed on as it is, unlike the banner path, which converts it with
     * toString.
     */
    override fun onError(ad: Ad, adError: AdError) {
        container.visibility = View.GONE
        adHelper.nativeListener?.onError(adError.errorMessage)
    }

    override fun onAdClicked(ad: Ad) {
        adHelper.nativeListener?.onAdClicked()
    }

    override fun onLoggingImpression(ad: Ad) {
        adHelper.nativeListener?.onLoggingImpression()
    }

    override fun onMediaDownloaded(ad: Ad) {
        adHelper.nativeListener?.onMediaDownloaded()
    }
}

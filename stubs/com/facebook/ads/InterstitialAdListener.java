// Stand-in for the ad network SDK (com.facebook.ads), which is not served here: ads are a
// service that is not rebuilt. Only the members this project calls. By default no ad fills:
// every load ends in the listener's onError ("No fill") until a test calls AdFill.setFilled(true).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

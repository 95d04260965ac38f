// Stand-in for the ad network SDK (com.facebook.ads), which is not served here: ads are a
// service that is not rebuilt. Only the members this project calls. By default no ad fills:
// every load ends in the listener's onError ("No fill") until a test calls AdFill.setFilled(true).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. A filled ad can be shown once: show() reports onInterstitialDisplayed and
 * then onInterstitialDismissed, each posted to the main looper.
 */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new AdLoadConfig.Builder<InterstitialAdListener>();
    }

    public void loadAd(AdLoadConfig<InterstitialAdListener> config) {
        listener = config == null ? null : config.listener;
        AdFill.report(handler, this, listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Returns false, and reports nothing, when no ad is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener shownTo = listener;
        if (shownTo != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shownTo.onInterstitialDisplayed(InterstitialAd.this);
                }
            });
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shownTo.onInterstitialDismissed(InterstitialAd.this);
                }
            });
        }
        return true;
    }

    /** Drops any result not yet reported. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}

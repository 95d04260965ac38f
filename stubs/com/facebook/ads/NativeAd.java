// Stand-in for the ad network SDK (com.facebook.ads), which is not served here: ads are a
// service that is not rebuilt. Only the members this project calls. By default no ad fills:
// every load ends in the listener's onError ("No fill") until a test calls AdFill.setFilled(true).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;

/** A native ad: once filled, its texts are made from the placement id. */
public class NativeAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public AdLoadConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new AdLoadConfig.Builder<NativeAdListener>();
    }

    public void loadAd(AdLoadConfig<NativeAdListener> config) {
        AdFill.report(handler, this, config == null ? null : config.listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    private String text(String what) {
        return loaded ? placementId + " " + what : null;
    }

    public String getAdvertiserName() {
        return text("advertiser");
    }

    public String getAdBodyText() {
        return text("body");
    }

    public String getAdSocialContext() {
        return text("social context");
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return text("call to action");
    }

    public String getSponsoredTranslation() {
        return text("sponsored");
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    /** Drops any result not yet reported. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        loaded = false;
    }
}

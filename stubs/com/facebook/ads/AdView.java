// Stand-in for the ad network SDK (com.facebook.ads), which is not served here: ads are a
// service that is not rebuilt. Only the members this project calls. By default no ad fills:
// every load ends in the listener's onError ("No fill") until a test calls AdFill.setFilled(true).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

/** A banner: an empty view. */
public class AdView extends LinearLayout implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdLoadConfig.Builder<AdListener> buildLoadAdConfig() {
        return new AdLoadConfig.Builder<AdListener>();
    }

    public void loadAd(AdLoadConfig<AdListener> config) {
        AdFill.report(handler, this, config == null ? null : config.listener, null);
    }

    /** Drops any result not yet reported. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}

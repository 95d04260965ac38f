// Stand-in for the ad network SDK (com.facebook.ads), which is not served here: ads are a
// service that is not rebuilt. Only the members this project calls. By default no ad fills:
// every load ends in the listener's onError ("No fill") until a test calls AdFill.setFilled(true).
package com.facebook.ads;

import android.os.Handler;

/** The test hook: setFilled(true) makes later loads fill; setFilled(false) restores "No fill". */
public final class AdFill {
    private static boolean filled;

    private AdFill() {
    }

    public static void setFilled(boolean value) {
        filled = value;
    }

    public static boolean isFilled() {
        return filled;
    }

    /**
     * Reports one load to listener later, on the handler's (main) looper: onAdLoaded (after onFill,
     * if any) when filled at load time, else onError with "No fill".
     */
    static void report(Handler handler, final Ad ad, final AdListener listener, final Runnable onFill) {
        if (listener == null) {
            return;
        }
        final boolean fill = filled;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    if (onFill != null) {
                        onFill.run();
                    }
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, new AdError("No fill"));
                }
            }
        });
    }
}

package app.ringtone.settings;

import android.content.Context;
import android.view.View;

import app.ads.InterstitialAdManager;
import com.seldelia.emre.ringtones.activity.MainActivity;

public final class AdClickHandler extends r7.e_2 implements q7.l_2 {
    public final MainActivity activity;

    public AdClickHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object i(Object o) {
        r3.e_2.e((View) o, "it");

        Context context = this.activity;
        r3.e_2.e(context, "context");
        int totalCount = context.getSharedPreferences("TotalCounterPrefsEmre", 0).getInt("TotalCounterValueEmre", 1);

        // every n-th click shows the interstitial ad if one is loaded
        if (totalCount % context.getSharedPreferences("RemoteCounterPrefsEmre", 0).getInt("RemoteCounterValueEmre", 7) == 0) {
            InterstitialAdManager adManager = activity.fbInterstitialAds;
            if (adManager == null) {
                r3.e_2.i("fbInterstitialAds");
                throw null;
            }
            if (adManager.isLoaded()) {
                activity.beforeAdShown();
                InterstitialAdManager loadedAd = activity.fbInterstitialAds;
                if (loadedAd == null) {
                    r3.e_2.i("fbInterstitialAds");
                    throw null;
                }
                loadedAd.show();
            } else {
                // An ad that isn't loaded yet falls back to the no-ad path.
                MainActivity.proceedWithoutAd(activity);
            }
        } else {
            MainActivity.proceedWithoutAd(activity);
        }

        int state = MainActivity.state;
        // Runs whether or not an ad was shown.
        activity.afterControlClick();
        return i7.g_2.a;
    }
}

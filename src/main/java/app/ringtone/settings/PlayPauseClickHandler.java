/*
 * Handles a play/pause click as a one-argument Kotlin function from View to Unit. It reads the
 * stored click count and the stored divisor. When the count divides evenly and the activity's
 * interstitial is loaded, playback stops and the ad shows; otherwise playback toggles. The counter
 * is incremented last, so the test uses the count from before this click.
 */
package app.ringtone.settings;

import android.content.Context;
import android.view.View;

import app.ads.InterstitialAdManager;
import com.seldelia.emre.ringtones.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayPauseClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainActivity activity;

    public PlayPauseClickHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View o) {

        Context context = this.activity;
        // The defaults are 1 and 7: with nothing stored, 1 % 7 = 1, so no ad is shown. A stored
        // count of 14 gives 0 and reaches the ad check. A stored divisor of 0 throws
        // ArithmeticException.
        int totalCount = context.getSharedPreferences("TotalCounterPrefsEmre", Context.MODE_PRIVATE).getInt("TotalCounterValueEmre", 1);

        // every n-th click shows the interstitial ad if one is loaded
        if (totalCount % context.getSharedPreferences("RemoteCounterPrefsEmre", Context.MODE_PRIVATE).getInt("RemoteCounterValueEmre", 7) == 0) {
            InterstitialAdManager adManager = activity.fbInterstitialAds;
            if (adManager == null) {
                // Reading an unassigned fbInterstitialAds throws here; the throw null after it is
                // never reached.
                Intrinsics.throwUninitializedPropertyAccessException("fbInterstitialAds");
                throw null;
            }
            if (adManager.isLoaded()) {
                activity.stopPlaybackIfRunning();
                InterstitialAdManager loadedAd = activity.fbInterstitialAds;
                if (loadedAd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fbInterstitialAds");
                    throw null;
                }
                loadedAd.show();
            } else {
                // An ad that isn't loaded yet falls back to the no-ad path.
                MainActivity.togglePlayback(activity);
            }
        } else {
            MainActivity.togglePlayback(activity);
        }

        // Runs whether or not an ad was shown.
        activity.incrementTotalCounter();
        return Unit.INSTANCE;
    }
}

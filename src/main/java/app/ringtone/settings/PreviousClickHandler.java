/*
 * Click callback for the previous-track button, built the same way as the next-track handler. It
 * reads a stored click count and interval from shared preferences. On an ad turn with a loaded
 * interstitial, it stops playback and shows the ad without rewinding. In every other case,
 * including an ad turn with no loaded ad, it rewinds or goes back only while isPlaying() is true.
 * The stored count is raised afterwards.
 */
package app.ringtone.settings;

import android.content.Context;
import android.view.View;

import app.ads.InterstitialAdManager;
import com.seldelia.emre.ringtones.activity.MainActivity;
import player.MusicPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreviousClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainActivity activity;

    public PreviousClickHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View o) {

        Context context = this.activity;
        // Defaults to 1 when unset. With the default interval of 7, a count of 21 gives 21 % 7 = 0
        // and takes the ad turn, while 22 gives 1 and rewinds.
        int totalCount = context.getSharedPreferences("TotalCounterPrefsEmre", Context.MODE_PRIVATE).getInt("TotalCounterValueEmre", 1);

        // every n-th click shows the interstitial ad if one is loaded
        if (totalCount % context.getSharedPreferences("RemoteCounterPrefsEmre", Context.MODE_PRIVATE).getInt("RemoteCounterValueEmre", 7) == 0) {
            InterstitialAdManager adManager = activity.fbInterstitialAds;
            if (adManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fbInterstitialAds");
                throw null;
            }
            if (adManager.isLoaded()) {
                // Playback stops first, and this click neither rewinds nor changes the track.
                activity.stopPlaybackIfRunning();
                InterstitialAdManager loadedAd = activity.fbInterstitialAds;
                if (loadedAd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fbInterstitialAds");
                    throw null;
                }
                loadedAd.show();
            } else {
                try {
                    // Rewinds only when isPlaying() allows. Player errors are swallowed, so a
                    // failing rewind cannot crash the click.
                    if (activity.isPlaying()) {
                        MusicPlayer musicPlayer = activity.musicPlayer;
                        musicPlayer.rewindOrPrevious();
                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            try {
                if (activity.isPlaying()) {
                    MusicPlayer musicPlayer = activity.musicPlayer;
                    musicPlayer.rewindOrPrevious();
                }
            } catch (Exception ignored) {
            }
        }

        activity.incrementTotalCounter();
        return Unit.INSTANCE;
    }
}

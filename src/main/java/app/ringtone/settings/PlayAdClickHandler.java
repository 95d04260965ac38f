package app.ringtone.settings;

import android.content.Context;
import android.view.View;

import app.ads.InterstitialAdManager;
import com.seldelia.emre.ringtones.activity.MainActivity;
import player.MusicPlayer;

public final class PlayAdClickHandler extends r7.e_2 implements q7.l_2 {
    public final MainActivity activity;

    public PlayAdClickHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object i(Object o) {
        r3.e_2.e((View) o, "it");

        Context context = this.activity;
        r3.e_2.e(context, "context");
        // Same counters and defaults as the other ad handlers. With defaults no ad is shown, and a
        // stored divisor of 0 throws ArithmeticException.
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
                // When the ad is shown, playback is not started here.
                loadedAd.show();
            } else {
                try {
                    // Plays only when canControlPlayer allows. Player errors are swallowed, so a
                    // failing play cannot crash the click.
                    if (activity.canControlPlayer()) {
                        MusicPlayer musicPlayer = activity.musicPlayer;
                        r3.e_2.c(musicPlayer);
                        musicPlayer.play(true);
                    }
                } catch (Exception ignored) {
                }
            }
        } else {
            int state = MainActivity.state;
            try {
                if (activity.canControlPlayer()) {
                    MusicPlayer musicPlayer = activity.musicPlayer;
                    r3.e_2.c(musicPlayer);
                    musicPlayer.play(true);
                }
            } catch (Exception ignored) {
            }
        }

        int state = MainActivity.state;
        // Runs on every path, ad or not.
        activity.afterControlClick();
        return i7.g_2.a;
    }
}

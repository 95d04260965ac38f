/*
 * Checks the splash screen and the ads around it. Each test builds SplashActivity or MainActivity
 * with the network and ad fill switched on or off through Host.online and AdFill, and writes flags
 * and the click counter straight into shared preferences beforehand. The splash shows its Next
 * button after a delay counted from creation: 3 s offline and 7 s online. Its Next opens
 * MainActivity and displays the splash interstitial. counting is attached as a listener or
 * callback, so shown[0] tallies how many interstitials were displayed.
 */
package com.seldelia.emre.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import ads.InterstitialListener;

import com.facebook.ads.AdFill;
import com.google.firebase.messaging.FirebaseMessaging;
import com.seldelia.emre.ringtones.activity.MainActivity;
import com.seldelia.emre.ringtones.activity.SplashActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAndAdsTest {
    /**
     * A one-slot array that the anonymous listener increments and the tests read.
     */
    final int[] shown = new int[1];
    final InterstitialListener counting = new InterstitialListener() {
        @Override
        public void onInterstitialDisplayed() {
            shown[0]++;
        }
    };

    @Before
    public void start() throws Exception {
        Host.boot();
    }

    @After
    public void stop() {
        AdFill.setFilled(false);
        Host.shutdown();
    }

    /**
     * Stores a Boolean, or else casts the value to Integer, so any other type fails at the cast;
     * commit() writes the value before the next activity is built.
     */
    static void prefs(String name, String key, Object value) {
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value); else e.putInt(key, (Integer) value);
        e.commit();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** setup() itself moves the clock (~2 s in visible()): count from onCreate's time. */
    static void assertNextAfter(SplashActivity splash, long created, long ms) {
        // Example: created at 1000 with ms 3000 and the clock at 3000 after setup. It idles 999 ms
        // to reach 3999, where Next is still gone; 1 ms more reaches 4000, where Next is shown.
        idleFor(created + ms - 1 - SystemClock.uptimeMillis());
        assertEquals(View.GONE, splash.binding.btnNext.getVisibility());
        idleFor(1);
        assertEquals(View.VISIBLE, splash.binding.btnNext.getVisibility());
    }

    @Test
    public void offlineSplashSubscribesHidesTheNativeAdAndOffersNextAfter3s() {
        Host.online(false);
        AdFill.setFilled(true);
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The app's package name is the last topic subscribed.
        List<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        assertEquals("com.seldelia.emre.ringtones", topics.get(topics.size() - 1));
        assertEquals(View.GONE, splash.binding.adsContainerLayout.getVisibility());
        assertEquals(0, splash.binding.fbPlaceHolder.getChildCount());
        assertNull(splash.fbSplashInterstitial.getInterstitialAd());
        assertNextAfter(splash, created, 3000);
    }

    @Test
    public void onlineSplashRendersTheNativeAdAndNextOpensMainShowingTheInterstitial() {
        Host.online(true);
        AdFill.setFilled(true);
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.fbSplashInterstitial.setCallback(counting);
        View ad = splash.binding.fbPlaceHolder.getChildAt(0);
        // Each native ad text is this id string followed by the field's name.
        String id = "000000000000000_000000000000004 ";
        assertEquals(id + "advertiser", text(ad, R.id.native_ad_title));
        assertEquals(id + "body", text(ad, R.id.native_ad_body));
        assertEquals(id + "call to action", text(ad, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertEquals(View.GONE, splash.binding.shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, splash.binding.adsContainerLayout.getVisibility());
        assertNextAfter(splash, created, 7000);

        // Next starts MainActivity, finishes the splash and displays the interstitial once, and
        // the button is left disabled.
        splash.binding.btnNext.performClick();
        idleFor(0);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, shown[0]);
        assertFalse(splash.binding.btnNext.isEnabled());

        // No fill: the native ad's container collapses.
        AdFill.setFilled(false);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.binding.adsContainerLayout.getVisibility());
    }

    /**
     * Builds MainActivity and returns once the tone list has rows.
     */
    static MainActivity main() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> main.toneAdapter.getItemCount() > 0);
        return main;
    }

    static int bannerContainer(MainActivity main) {
        return main.binding.includeContentMain.adsContainerLayout.getVisibility();
    }

    @Test
    public void mainBannerHiddenOfflineDisabledOrFailedElseShimmerHiddenOnLoad() throws Exception {
        AdFill.setFilled(true);
        // Four cases in turn. Offline hides the banner container. Online with both flags off hides
        // it and loads no interstitial. With both flags on, the banner shows, the shimmer is
        // hidden and the interstitial loads, and destroying the activity unloads it. With no fill,
        // the container is hidden again.
        Host.online(false);
        assertEquals(View.GONE, bannerContainer(main()));

        Host.online(true);
        prefs("IsMainBannerActivePrefsEmre", "IsMainBannerActiveValueEmre", false);
        prefs("IsMusicInterstitialActivePrefsEmre", "IsMusicInterstitialActiveValueEmre", false);
        MainActivity main = main();
        assertEquals(View.GONE, bannerContainer(main));
        assertNull(main.fbInterstitialAds.getInterstitialAd());

        prefs("IsMainBannerActivePrefsEmre", "IsMainBannerActiveValueEmre", true);
        prefs("IsMusicInterstitialActivePrefsEmre", "IsMusicInterstitialActiveValueEmre", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        assertEquals(View.VISIBLE, bannerContainer(main));
        assertEquals(View.GONE, main.binding.includeContentMain.shimmerLayout.getVisibility());
        assertEquals(1, main.binding.includeContentMain.adsPlaceHolder.getChildCount());
        assertTrue(main.fbInterstitialAds.isLoaded());
        controller.destroy();
        assertFalse(main.fbInterstitialAds.isLoaded());

        AdFill.setFilled(false);
        assertEquals(View.GONE, bannerContainer(main()));
    }

    @Test
    public void seventhAcceptedTapShowsTheReadyInterstitialInsteadOfPlaying() throws Exception {
        Host.online(true);
        AdFill.setFilled(true);
        MainActivity main = main();
        main.fbInterstitialAds.setListener(counting);
        List<model.RingtoneItem> tones = main.getRingtoneViewModel().getRingtones();
        // Counter at 6: the first row tap plays and takes the counter to 7. After Host.later(),
        // the next tap is made at 7, so it shows the interstitial instead of playing tone 0 and
        // leaves the counter at 8.
        prefs("TotalCounterPrefsEmre", "TotalCounterValueEmre", 6);

        ToneListTest.row(main, 1).itemView.performClick();
        Host.idleUntil(() -> main.musicPlayer.isPlaying());
        assertEquals("total 6: the tone plays", tones.get(1), main.musicPlayer.getSelectedTone());
        assertEquals(0, shown[0]);

        Host.later();
        ToneListTest.row(main, 0).itemView.performClick();
        // idleFor(0) runs the tasks already due without moving the clock.
        idleFor(0);
        assertEquals(1, shown[0]);
        assertFalse(main.musicPlayer.isPlaying());
        assertNotEquals(tones.get(0), main.musicPlayer.getSelectedTone());
        assertEquals(8, main.getSharedPreferences("TotalCounterPrefsEmre", Context.MODE_PRIVATE).getInt("TotalCounterValueEmre", 1));
    }
}

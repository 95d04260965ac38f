/*
 * Drives MainActivity's player with Robolectric. Each test opens the activity and waits until the
 * tone list has rows. It then clicks rows or the control bar and settles the main looper before it
 * checks the selected tone, the playing state, the play/pause icon, the service's foreground
 * notification and the click counter kept in shared preferences. The bundled tones last 300 ms, so
 * settle() runs only the tasks that are already due and never lets a tone finish by itself. stop()
 * turns ad fill back off after the test that enables it.
 */
package com.seldelia.emre.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;

import binding.MusicControlsBindingImpl;

import com.facebook.ads.AdFill;
import com.seldelia.emre.ringtones.activity.MainActivity;

import java.time.Duration;

import model.RingtoneItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    MainActivity activity;
    MusicControlsBindingImpl controls;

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
     * open() returns only after the adapter reports rows, so positions up to 100 exist when a test
     * taps them; controls is the control bar inside the main content.
     */
    void open() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> activity.toneAdapter.getItemCount() > 0);
        controls = activity.binding.includeContentMain.includeControl;
    }

    RingtoneItem tone(int position) {
        return activity.getRingtoneViewModel().getRingtones().get(position);
    }

    /**
     * Reaches the row through ToneListTest.row, which scrolls and lays out the list so the row is
     * bound, then clicks it and settles.
     */
    void tap(int position) {
        ToneListTest.row(activity, position).itemView.performClick();
        settle();
    }

    // Tones last 300 ms: settle without moving the clock, so none of them ends by itself.
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resource id the play/pause drawable was created from, which tells ic_play from ic_pause.
     */
    int icon() {
        return shadowOf(controls.buttonPlayPause.getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads 1 when nothing is stored, so the first accepted click leaves 2.
     */
    int counter() {
        return activity.getSharedPreferences("TotalCounterPrefsEmre", Context.MODE_PRIVATE).getInt("TotalCounterValueEmre", 1);
    }

    @Test
    public void tappedTonePlaysInTheForegroundAndARepeatedTapIsIgnored() throws Exception {
        open();
        tap(3);
        assertEquals(tone(3), activity.musicPlayer.getSelectedTone());
        assertTrue(activity.musicPlayer.isPlaying());
        assertEquals(tone(3).title, controls.songTitle.getText().toString());
        assertEquals(300, controls.seekBar.getMax());
        assertEquals(R.drawable.ic_pause, icon());
        // 200 ms is short of the 300 ms tone, so playback is still running when the foreground
        // notification is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Notification notification = shadowOf(Host.service).getLastForegroundNotification();
        assertEquals(3, notification.actions.length);
        assertEquals("action.PLAYPAUSE", notification.actions[1].title.toString());
        assertTrue(Host.service.inForeground);
        // One accepted click takes the counter from its default 1 to 2.
        assertEquals(2, counter());

        // No Host.later() since tap(3), so this row click is ignored: the selected tone stays tone
        // 3 and the counter stays 2.
        tap(4);
        assertEquals(tone(3), activity.musicPlayer.getSelectedTone());
        assertEquals(2, counter());
    }

    @Test
    public void playPauseStartsTheFirstToneThenPauses() throws Exception {
        open();
        // With nothing selected yet, play/pause starts the first tone.
        controls.buttonPlayPause.performClick();
        settle();
        assertEquals(tone(0), activity.musicPlayer.getSelectedTone());
        assertTrue(activity.musicPlayer.isPlaying());

        // Host.later() separates the two clicks; both are accepted, taking the counter from 1 to
        // 3.
        Host.later();
        controls.buttonPlayPause.performClick();
        settle();
        assertFalse(activity.musicPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon());
        assertEquals(3, counter());
    }

    @Test
    public void nextAndPreviousWrapAroundTheList() throws Exception {
        open();
        // Position 100 is the last of the 101 tones, so next wraps to 0, and previous from 0 wraps
        // back to 100.
        tap(100);
        controls.buttonNext.performClick();
        settle();
        assertEquals(tone(0), activity.musicPlayer.getSelectedTone());
        assertTrue(activity.musicPlayer.isPlaying());

        controls.buttonPrevious.performClick();
        settle();
        assertEquals(tone(100), activity.musicPlayer.getSelectedTone());
    }

    @Test
    public void previousPastFiveSecondsRestartsAndADragSeeks() throws Exception {
        // Registers a 30 s duration for the resource that tone 1 plays, with both the shadow
        // player and the metadata retriever, so a seek to 6000 ms lies inside the track.
        Context app = RuntimeEnvironment.getApplication();
        DataSource longTone = DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/raw/yunus_emre_gel"));
        ShadowMediaPlayer.addMediaInfo(longTone, new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaMetadataRetriever.addMetadata(longTone, MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        open();
        tap(1);
        SeekBar seekBar = controls.seekBar;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        // Replays a user drag through the bar's own listener: start, move to 6000 with fromUser
        // true, then stop; after settling the player must sit at 6000.
        drag.onStartTrackingTouch(seekBar);
        drag.onProgressChanged(seekBar, 6000, true);
        drag.onStopTrackingTouch(seekBar);
        settle();
        assertEquals(6000, activity.musicPlayer.getPosition());
        // The bar follows playback through the player's position updates.
        Host.idleUntil(() -> seekBar.getProgress() == 6000);
        assertEquals(6000, seekBar.getProgress());

        // At 6000 ms, past the 5000 ms mark, previous restarts tone 1 rather than moving to tone
        // 0.
        controls.buttonPrevious.performClick();
        settle();
        assertEquals(tone(1), activity.musicPlayer.getSelectedTone());
        assertTrue(activity.musicPlayer.getPosition() < 5000);
    }

    @Test
    public void notificationAndSystemEventsActOnThePlayer() throws Exception {
        open();
        // Built before any tone is current: no media session yet.
        assertEquals(3, Host.service.mediaNotifier.createNotification().actions.length);
        tap(5);
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to the app's package; the play/pause action pauses the tone,
        // and notification 101 switches its middle action to the play icon.
        app.sendBroadcast(new Intent("action.PLAYPAUSE").setPackage(app.getPackageName()));
        settle();
        assertFalse(activity.musicPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon());
        assertEquals(R.drawable.ic_play_notification,
                shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(101).actions[1].icon);

        // Headset plug with state 1 resumes playback, and state 0 pauses it.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        settle();
        assertTrue(activity.musicPlayer.isPlaying());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        settle();
        assertFalse(activity.musicPlayer.isPlaying());

        // Next from tone 5 plays tone 6; the becoming-noisy broadcast that follows pauses it.
        app.sendBroadcast(new Intent("action.NEXT").setPackage(app.getPackageName()));
        settle();
        assertEquals(tone(6), activity.musicPlayer.getSelectedTone());
        assertTrue(activity.musicPlayer.isPlaying());
        app.sendBroadcast(new Intent(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        settle();
        assertFalse(activity.musicPlayer.isPlaying());
    }

    @Test
    public void aListWhoseTracksAllFailToPrepareStopsTrying() throws Exception {
        open();
        // Resource id 0 cannot be prepared. With a list made only of such tones, the player ends
        // not playing, and a later tap on a real tone still plays.
        RingtoneItem broken = new RingtoneItem("Broken", 0, 0, R.drawable.ic_play);
        activity.playTone(broken, new java.util.ArrayList<>(java.util.List.of(broken, broken)));
        assertFalse(activity.musicPlayer.isPlaying());
        tap(3);
        assertTrue(activity.musicPlayer.isPlaying());
    }

    @Test
    public void everySeventhControlClickShowsAReadyAdInsteadOfPlaying() throws Exception {
        // Online with ad fill on, the interstitial is loaded when the activity opens. With the
        // stored counter at 7, the next control click shows that ad: no player is created, the ad
        // is used up and the counter still advances to 8.
        Host.online(true);
        AdFill.setFilled(true);
        open();
        assertTrue(activity.fbInterstitialAds.isLoaded());
        activity.getSharedPreferences("TotalCounterPrefsEmre", Context.MODE_PRIVATE).edit().putInt("TotalCounterValueEmre", 7).commit();
        controls.buttonPlayPause.performClick();
        settle();
        assertFalse(activity.musicPlayer.hasPlayer());
        assertFalse(activity.fbInterstitialAds.isLoaded());
        assertEquals(8, counter());
    }
}

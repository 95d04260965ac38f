/*
 * Drives MainActivity under Robolectric to check the navigation drawer, the exit dialog shown on
 * back press and the alert screen's email button. Each test boots Host first, so the music
 * service, media durations and click guard are ready, and shuts Koin down after. Helpers open the
 * drawer with its menu icon, step its slide animation, pick menu items and turn each started
 * intent into one string that is compared with expected text.
 */
package com.seldelia.emre.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.seldelia.emre.ringtones.activity.MainActivity;
import com.seldelia.emre.ringtones.activity.RingtoneAlertActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndExitTest {
    /**
     * STORE is the expected store page; MAIL is the chooser wrapping an email intent, written the
     * way seen() prints it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.seldelia.emre.ringtones";
    static final String MAIL = "android.intent.action.CHOOSER > message/rfc822 [contact@example.com]";
    MainActivity activity;
    DrawerLayout drawer;

    @Before
    public void start() throws Exception {
        // A device gives each activity its own display-bound context (the exit dialog reads its display).
        System.setProperty("robolectric.createActivityContexts", "true");
        Host.boot();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.binding.drawerLayout;
    }

    @After
    public void stop() {
        // The property is process-wide, so it is cleared before other test classes run.
        System.clearProperty("robolectric.createActivityContexts");
        Host.shutdown();
    }

    /** Lets the drawer's slide animation run until it reaches the given state. */
    void settle(boolean open) {
        // Up to 200 frames of 16 ms (3.2 s of clock) per call; computeScroll moves the drawer's
        // scroller one step, and the final assert fails if the state was never reached.
        for (int i = 0; i < 200 && drawer.isDrawerOpen(GravityCompat.START) != open; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(open, drawer.isDrawerOpen(GravityCompat.START));
    }

    void openWithMenuIcon() {
        // The clock is moved on one second first, so this click is not dropped by a guard that saw
        // a recent one.
        Host.later();
        activity.binding.includeContentMain.mainDrawIcon.performClick();
        settle(true);
    }

    Intent started() {
        // Pops the next started intent, so each call sees a new one and null means nothing more
        // was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** What the started intent carries, nulls left out. */
    static String seen(Intent i) {
        if (i == null) return null;
        // A chooser carries its wrapped intent in EXTRA_INTENT; only that intent's type and email
        // list are printed, after a > sign.
        Intent in = i.getParcelableExtra(Intent.EXTRA_INTENT);
        return Stream.of(i.getAction(), i.getDataString(), i.getComponent() == null ? null : i.getComponent().getClassName(), i.getType(),
                        i.getStringExtra(Intent.EXTRA_TEXT), in == null ? null : "> " + in.getType() + " " + Arrays.toString(in.getStringArrayExtra(Intent.EXTRA_EMAIL)))
                .filter(Objects::nonNull).collect(Collectors.joining(" "));
    }

    /** Picks a drawer item the way the NavigationView does on a tap. */
    void select(int id) {
        activity.binding.navView.getMenu().performIdentifierAction(id, 0);
    }

    /** Opens the alert screen from the drawer, with the intent the app starts it with. */
    RingtoneAlertActivity openAlert() {
        select(R.id.nav_alert);
        // The alert activity is built from the intent the drawer item started, so a wrong intent
        // shows up here.
        return Robolectric.buildActivity(RingtoneAlertActivity.class, started()).setup().get();
    }

    @Test
    public void menuIconOpensDrawerAndEachItemStartsItsIntentAndClosesIt() {
        int[] ids = {R.id.nav_alert, R.id.nav_rate_us, R.id.nav_share_app, R.id.nav_feedback, R.id.nav_about_us, R.id.nav_privacy};
        String[] expected = {
                RingtoneAlertActivity.class.getName(),
                "android.intent.action.VIEW " + STORE,
                "android.intent.action.SEND text/plain " + STORE,
                MAIL,
                "android.intent.action.VIEW https://example.com/about",
                "android.intent.action.VIEW https://example.com/privacy"};
        // The drawer is reopened for each item because choosing one closes it; each item must
        // start exactly one intent, and none may follow the last.
        for (int k = 0; k < ids.length; k++) {
            openWithMenuIcon();
            select(ids[k]);
            settle(false);
            assertEquals(expected[k], seen(started()));
        }
        assertNull(started());
    }

    @Test
    public void withNoEmailAppFeedbackShowsToastOnBothScreens() {
        // With checkActivities on, an intent that no installed activity resolves is not recorded
        // as started; the test expects no intent and a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openWithMenuIcon();
        select(R.id.nav_feedback);
        settle(false);
        assertNull(started());
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());

        // Reset so the next check sees the alert screen's toast, not the drawer's.
        ShadowToast.reset();
        RingtoneAlertActivity alert = openAlert();
        alert.binding.btnEmail.performClick();
        assertNull(shadowOf(alert).getNextStartedActivity());
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    Dialog exitDialog() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backClosesDrawerElseExitDialogWhoseButtonsCancelRateAndExit() {
        openWithMenuIcon();
        // While the drawer is open, back only closes it and no dialog may appear.
        activity.onBackPressed();
        settle(false);
        assertNull(ShadowDialog.getLatestDialog());

        // Each button gets a fresh dialog, since each one dismisses it; Cancel and Rate must leave
        // the activity running, and only Exit finishes it.
        Dialog dialog = exitDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started());
        assertFalse(activity.isFinishing());

        dialog = exitDialog();
        dialog.findViewById(R.id.btn_rate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("android.intent.action.VIEW " + STORE, seen(started()));
        assertFalse(activity.isFinishing());

        dialog = exitDialog();
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alertEmailButtonOpensChooserAndIgnoresSecondClickWithinInterval() {
        RingtoneAlertActivity alert = openAlert();
        View email = alert.binding.btnEmail;
        email.performClick();
        assertEquals(MAIL, seen(shadowOf(alert).getNextStartedActivity()));
        // At 999 ms after the first click the second is dropped; one more ms makes the gap 1000,
        // no longer under the interval, so the third goes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        email.performClick();
        assertNull(shadowOf(alert).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        email.performClick();
        assertEquals(MAIL, seen(shadowOf(alert).getNextStartedActivity()));
    }
}

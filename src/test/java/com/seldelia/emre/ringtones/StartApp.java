/*
 * Launches the app as the launcher would, then walks each screen's view tree and prints the
 * activity name and the texts of shown views. It asserts nothing, and it waits on the clock
 * between screens.
 */
package com.seldelia.emre.ringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user does, from the launcher activity its manifest names, and prints each
 * screen: the activity and its visible texts. Taps Next on the splash to reach the tone list.
 * Run: mvn -B test -Dtest=StartApp (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @After
    public void stop() {
        Host.shutdown();
    }

    @Test
    public void start() throws Exception {
        Host.boot();
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Seven seconds covers the longest Next delay that the splash tests check, the 7 s online
        // case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        print(splash);

        System.out.println("> tap Next");
        splash.findViewById(R.id.btn_next).performClick();
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        // The main screen is printed only once its loading view is no longer shown.
        Host.idleUntil(() -> !main.findViewById(R.id.loading_view).isShown());
        print(main);
    }

    static Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component, so whichever activity the launcher or the
        // splash names is built, with that intent attached.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void print(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080x1920 measure and layout gives the whole tree its sizes before it is walked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(root);
    }

    static void printTexts(View view) {
        // A view that isn't shown hides its whole subtree, so the walk stops there; otherwise it
        // prints non-empty TextView texts depth first, in child order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

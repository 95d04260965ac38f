/*
 * Checks MainActivity's tone list once it has loaded. It covers the 101 tones in the view model's
 * order and bound into RecyclerView rows, a second load that keeps the built list, and a row's
 * set-as button that records the position and opens SettingActivity. row() is also used by the
 * other tests to reach a row's view holder.
 */
package com.seldelia.emre.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.ChosenTone;

import com.seldelia.emre.ringtones.activity.MainActivity;
import com.seldelia.emre.ringtones.activity.SettingActivity;

import java.util.ArrayList;

import model.RingtoneItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToneListTest {
    MainActivity activity;

    @Before
    public void start() throws Exception {
        Host.boot();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> activity.toneAdapter.getItemCount() > 0);
    }

    @After
    public void stop() {
        Host.shutdown();
    }

    /**
     * scrollToPosition only asks for a layout. Measuring and laying out at 480x800 makes the list
     * bind the row, so the holder for that position is found instead of null.
     */
    static RecyclerView.ViewHolder row(MainActivity activity, int position) {
        RecyclerView list = activity.binding.includeContentMain.toneRecycler;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void mainScreenShowsTheTonesInOrderOnceLoaded() {
        ArrayList<RingtoneItem> tones = activity.getRingtoneViewModel().getRingtones();
        assertEquals(101, activity.toneAdapter.getItemCount());
        // The adapter must hold a list equal to the view model's, in the same order.
        assertEquals(tones, activity.toneAdapter.toneList);
        assertEquals("Yunus Emre Final", tones.get(0).title);
        assertEquals(R.raw.yunus_emre_final, tones.get(0).resId);
        assertEquals(300, tones.get(0).duration);
        assertEquals("Violin Turkish", tones.get(100).title);
        assertEquals("Yunus Emre Final", ((TextView) row(activity, 0).itemView.findViewById(R.id.tone_title)).getText().toString());
        assertEquals(View.GONE, activity.binding.includeContentMain.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.includeContentMain.includeControl.playerPanel.getVisibility());
        assertEquals("V 2.0", ((TextView) activity.binding.navView.getHeaderView(0).findViewById(R.id.headerVersionName)).getText().toString());
    }

    @Test
    public void aSecondLoadReusesTheBuiltList() {
        ArrayList<RingtoneItem> built = activity.getRingtoneViewModel().getRingtones();
        boolean[] called = {false};
        // The callback has run by the time getAllRingtones returns, and the list object is the
        // same one, so the built list is reused instead of rebuilt.
        activity.getRingtoneViewModel().getAllRingtones(() -> {
            called[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(called[0]);
        assertSame(built, activity.getRingtoneViewModel().getRingtones());
    }

    @Test
    public void setAsButtonOpensTheSettingScreenForThatTone() {
        // Set-as stores the row's position in ChosenTone, the same field SettingActivityTest sets
        // directly, and then starts SettingActivity.
        row(activity, 2).itemView.findViewById(R.id.btn_set_as).performClick();
        assertEquals(2, ChosenTone.position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
    }
}

/*
 * No-argument callback that copies the view model's ringtone list into the tone adapter and
 * refreshes the list. It then shows the player panel and hides the loading view.
 */
package app.ringtone.settings;

import android.util.Log;
import android.view.View;

import adapter.ToneListAdapter;
import com.seldelia.emre.ringtones.activity.MainActivity;
import model.RingtoneItem;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TonesListUpdater extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public TonesListUpdater(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        ArrayList<RingtoneItem> tonesList = activity.getRingtoneViewModel().getRingtones();
        ToneListAdapter toneListAdapter = activity.toneAdapter;
        if (toneListAdapter != null) {
            // Clearing before addAll replaces the adapter's contents instead of appending to them,
            // and the adapter keeps its own list object.
            toneListAdapter.toneList.clear();
            toneListAdapter.toneList.addAll(tonesList);
            toneListAdapter.notifyDataSetChanged();
            Log.i("musicInfo", "set music");
        }
        // The panel and the loading view switch even when the adapter is null.
        activity.getBinding().includeContentMain.includeControl.playerPanel.setVisibility(View.VISIBLE);
        activity.getBinding().includeContentMain.loadingView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}

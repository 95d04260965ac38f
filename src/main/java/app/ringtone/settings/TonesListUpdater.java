package app.ringtone.settings;

import android.util.Log;
import android.view.View;

import adapter.ToneListAdapter;
import com.seldelia.emre.ringtones.activity.MainActivity;
import model.RingtoneItem;

import java.util.ArrayList;

public final class TonesListUpdater extends r7.e_2 implements q7.a_2 {
    public final MainActivity activity;

    public TonesListUpdater(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        ArrayList<RingtoneItem> tonesList = activity.ringtoneLoader.tonesList;
        r3.e_2.e(tonesList, "tonesList");
        ToneListAdapter toneListAdapter = activity.toneAdapter;
        // Without an adapter the list is skipped, but the player panel is still shown and the
        // loading view hidden.
        if (toneListAdapter != null) {
            r3.e_2.e(tonesList, "mList");
            // Contents are replaced, not appended, so repeated loads never duplicate rows.
            toneListAdapter.toneList.clear();
            toneListAdapter.toneList.addAll(tonesList);
            toneListAdapter.a.b();
            Log.i("musicInfo", "set music");
        }
        activity.getBinding().content.playerBar.playerPanel.setVisibility(View.VISIBLE);
        activity.getBinding().content.loadingView.setVisibility(View.GONE);
        return i7.g_2.a;
    }
}

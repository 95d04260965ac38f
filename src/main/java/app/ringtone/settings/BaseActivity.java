package app.ringtone.settings;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ToneListAdapter;
import com.seldelia.emre.ringtones.R;
import databinding.ActivityMainBinding;

/**
 * Sets up the data-bound main layout, the toolbar and the tone list. Subclasses receive tone and
 * set-as clicks from the adapter.
 */
public abstract class BaseActivity extends e.e_2 implements ToneListAdapter.ToneClickListener, ToneListAdapter.SetAsClickListener {

    public ActivityMainBinding binding;
    public ToneListAdapter toneAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding a = DataBindingUtil.setContentView(this, R.layout.activity_main);
        r3.e_2.d(a, "setContentView(this, R.layout.activity_main)");

        ActivityMainBinding activityMainBinding = (ActivityMainBinding) a;
        r3.e_2.e(activityMainBinding, "<set-?>");
        this.binding = activityMainBinding;

        final Toolbar myToolbar = getBinding().content.toolbar;
        t().y(myToolbar);

        toneAdapter = new ToneListAdapter();
        ToneListAdapter toneListAdapter = this.toneAdapter;
        r3.e_2.e(this, "toneClick");
        // Both listeners are set on the adapter before it is attached to the recycler.
        toneListAdapter.toneClick = this;

        ToneListAdapter toneListAdapter2 = this.toneAdapter;
        if (toneListAdapter2 != null) {
            r3.e_2.e(this, "setAsClick");
            toneListAdapter2.setAsClick = this;
        }

        RecyclerView toneListRecycler = getBinding().content.toneRecycler;
        toneListRecycler.setAdapter(toneAdapter);
        toneListRecycler.setLayoutManager(new LinearLayoutManager(1, false));
    }

    /**
     * Never returns null. If called before onCreate assigns binding, it ends in an exception
     * instead.
     */
    public final ActivityMainBinding getBinding() {
        ActivityMainBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        r3.e_2.i("binding");
        throw null;
    }
}

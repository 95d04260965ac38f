/*
 * Abstract activity that sets up the shared main screen. It inflates the layout through data
 * binding, makes the bound toolbar the action bar and shows a ToneListAdapter in a vertical
 * RecyclerView. The activity registers itself as the adapter's tone click listener and its set-as
 * click listener, so subclasses must supply both callbacks. getBinding is the checked way to reach
 * the binding and works only after onCreate has assigned it.
 */
package app.ringtone.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ToneListAdapter;
import com.seldelia.emre.ringtones.R;
import databinding.ActivityMainBinding;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity implements ToneListAdapter.ToneClickListener, ToneListAdapter.SetAsClickListener {

    public ActivityMainBinding binding;
    public ToneListAdapter toneAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        ActivityMainBinding activityMainBinding = (ActivityMainBinding) viewDataBinding;
        // Must be assigned before the getBinding calls below, which would otherwise throw.
        this.binding = activityMainBinding;

        final Toolbar toolbar = getBinding().includeContentMain.toolbar;
        setSupportActionBar(toolbar);

        toneAdapter = new ToneListAdapter();
        ToneListAdapter toneListAdapter = this.toneAdapter;
        toneListAdapter.toneClick = this;

        ToneListAdapter toneListAdapter2 = this.toneAdapter;
        if (toneListAdapter2 != null) {
            toneListAdapter2.setAsClick = this;
        }

        RecyclerView toneListRecycler = getBinding().includeContentMain.toneRecycler;
        toneListRecycler.setAdapter(toneAdapter);
        // Vertical and not reversed, so the first tone appears at the top.
        toneListRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    public final ActivityMainBinding getBinding() {
        ActivityMainBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // Raises the uninitialized-property error for binding; the throw after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

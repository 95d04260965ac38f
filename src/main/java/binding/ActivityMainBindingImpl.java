package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.seldelia.emre.ringtones.R;

import databinding.ActivityMainBinding;

/**
 * Binding of activity_main. The included content_main is bound on the view the include's id
 * names.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    public ActivityMainBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0,
                (DrawerLayout) root,
                (NavigationView) root.findViewById(R.id.nav_view),
                new ContentMainBindingImpl(component, root.findViewById(R.id.include_content_main)));
    }
}

/*
 * Finds activity_splash's next button, ad container, shimmer placeholder and native ad layout by
 * id, and passes them to ActivitySplashBinding.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.seldelia.emre.ringtones.R;

import databinding.ActivitySplashBinding;

/**
 * Binding of activity_splash.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    public ActivitySplashBindingImpl(DataBindingComponent component, View root) {
        // Each cast throws ClassCastException if the layout puts another view type under that id.
        super(component, root, 0,
                (Button) root.findViewById(R.id.btn_next),
                (LinearLayout) root.findViewById(R.id.ads_container_layout),
                (ShimmerFrameLayout) root.findViewById(R.id.shimmer_layout),
                (NativeAdLayout) root.findViewById(R.id.fb_place_holder));
    }
}

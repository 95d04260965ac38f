/*
 * Typed holder for the splash screen's views: the Next button and the native ad area, which is
 * made of an outer container, a shimmer layout and an ad layout.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import binding.LayoutBinding;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of activity_splash: the Next button and the native ad area.
 */
public abstract class ActivitySplashBinding extends LayoutBinding {
    public final Button btnNext;
    public final LinearLayout adsContainerLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final NativeAdLayout fbPlaceHolder;

    /**
     * Each view becomes a final field; the component, root and local field count pass to
     * LayoutBinding.
     */
    protected ActivitySplashBinding(DataBindingComponent component, View root, int localFieldCount,
            Button btnNext, LinearLayout adsContainerLayout, ShimmerFrameLayout shimmerLayout,
            NativeAdLayout fbPlaceHolder) {
        super(component, root, localFieldCount);
        this.btnNext = btnNext;
        this.adsContainerLayout = adsContainerLayout;
        this.shimmerLayout = shimmerLayout;
        this.fbPlaceHolder = fbPlaceHolder;
    }
}

/*
 * Finds each content_main view once by id and keeps it in a final field, so callers never search
 * the layout again. The player controls sit in an included layout. A nested
 * MusicControlsBindingImpl is built on the include's root and exposed as includeControl, so its
 * views are reached through that field, not directly here.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.seldelia.emre.ringtones.R;

/**
 * Binding of content_main: toolbar, tone list, loading view, banner area and the included player
 * controls.
 */
public class ContentMainBindingImpl extends LayoutBinding {
    public final Toolbar toolbar;
    public final RecyclerView toneRecycler;
    /**
     * A plain View, so any view type fits that id.
     */
    public final View loadingView;
    public final ImageView mainDrawIcon;
    public final LinearLayout adsContainerLayout;
    public final LinearLayout adsPlaceHolder;
    public final ShimmerFrameLayout shimmerLayout;
    public final MusicControlsBindingImpl includeControl;

    public ContentMainBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        this.toneRecycler = (RecyclerView) root.findViewById(R.id.tone_recycler);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.mainDrawIcon = (ImageView) root.findViewById(R.id.main_draw_icon);
        this.adsContainerLayout = (LinearLayout) root.findViewById(R.id.ads_container_layout);
        this.adsPlaceHolder = (LinearLayout) root.findViewById(R.id.ads_place_holder);
        this.shimmerLayout = (ShimmerFrameLayout) root.findViewById(R.id.shimmer_layout);
        // findViewById with the include id returns the included layout's root, which the nested
        // binding then searches.
        this.includeControl = new MusicControlsBindingImpl(component, root.findViewById(R.id.include_control));
    }
}

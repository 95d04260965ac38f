/*
 * Typed holder for the main screen's views: the drawer, its navigation view (whose menu the screen
 * handles) and the binding of the included content layout, through which that layout's own views,
 * such as the menu icon, are reached.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import binding.LayoutBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import binding.ContentMainBindingImpl;

/**
 * Views of activity_main: the drawer, its navigation view and the included content_main.
 */
public abstract class ActivityMainBinding extends LayoutBinding {
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final ContentMainBindingImpl includeContentMain;

    /**
     * Every view is passed in by the subclass and stored in a final field; the component, root and
     * local field count go to LayoutBinding unchanged.
     */
    protected ActivityMainBinding(DataBindingComponent component, View root, int localFieldCount,
            DrawerLayout drawerLayout, NavigationView navView, ContentMainBindingImpl includeContentMain) {
        super(component, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navView = navView;
        this.includeContentMain = includeContentMain;
    }
}

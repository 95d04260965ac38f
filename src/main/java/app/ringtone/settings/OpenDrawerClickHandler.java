package app.ringtone.settings;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.seldelia.emre.ringtones.activity.MainActivity;

public final class OpenDrawerClickHandler extends r7.e_2 implements q7.l_2 {
    public final MainActivity activity;

    public OpenDrawerClickHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object i(Object o) {
        r3.e_2.e((View) o, "it");
        DrawerLayout drawerLayout = activity.getBinding().drawerLayout;
        // Looks up the drawer by gravity 8388611. If the layout has no drawer on that side, the
        // click throws IllegalArgumentException.
        View drawerView = drawerLayout.e(8388611);
        if (drawerView == null) {
            throw new IllegalArgumentException(android.support.v4.media.c_2.a("No drawer view found with gravity ")
                    .append(DrawerLayout.j(8388611)).toString());
        }
        drawerLayout.p(drawerView, true);
        return i7.g_2.a;
    }
}

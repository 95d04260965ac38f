package app.ringtone.settings;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.seldelia.emre.ringtones.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenDrawerClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainActivity activity;

    public OpenDrawerClickHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(View o) {
        DrawerLayout drawerLayout = activity.getBinding().drawerLayout;
        // Looks up the drawer by gravity START. If the layout has no drawer on that side, the
        // click throws IllegalArgumentException.
        drawerLayout.openDrawer(GravityCompat.START);
        return Unit.INSTANCE;
    }
}

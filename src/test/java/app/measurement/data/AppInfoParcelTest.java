/*
 * Checks that AppInfoParcel survives writing to and reading from a Parcel: every public instance
 * field of the copy must equal the original, both when all fields are set and when most are empty
 * or null.
 */
package app.measurement.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A plain Application: these parts need none of the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppInfoParcelTest {

    @Test
    public void creatorReadsBackEveryWrittenField() throws IllegalAccessException {
        AppInfoParcel full = new AppInfoParcel("app", "name", "gmp", 1L, "appName", 2L, 3L, "origin", true, false, "1.0", 4L, 5L, 6, false, true, "value", Boolean.FALSE, 7L, Arrays.asList("t1", "t2"), "title", "url");
        assertSameFields(full, roundTrip(full));
    }

    @Test
    public void absentOptOutAndTokensAndAnEmptyNameComeBackAsNull() throws IllegalAccessException {
        // Here the name is empty and opt-out and tokens are null; the copy must hold null for all
        // three.
        AppInfoParcel sparse = new AppInfoParcel("app", "", null, 0L, null, 0L, 0L, null, false, false, null, 0L, 0L, 0, false, false, null, null, 0L, null, null, null);
        AppInfoParcel copy = roundTrip(sparse);
        assertNull(copy.name);
        assertNull(copy.optOut);
        assertNull(copy.tokens);
        assertSameFields(sparse, copy);
    }

    private static AppInfoParcel roundTrip(AppInfoParcel original) {
        Parcel parcel = Parcel.obtain();
        try {
            original.writeToParcel(parcel, 0);
            // Writing leaves the position at the end; rewinding to 0 makes the creator read from
            // the first value.
            parcel.setDataPosition(0);
            return AppInfoParcel.CREATOR.createFromParcel(parcel);
        } finally {
            // Recycled in finally so the pooled parcel is returned even when reading throws.
            parcel.recycle();
        }
    }

    private static void assertSameFields(AppInfoParcel expected, AppInfoParcel actual) throws IllegalAccessException {
        // getFields lists only public fields; static ones such as CREATOR are skipped, and each
        // field's name labels a mismatch.
        for (Field field : AppInfoParcel.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertEquals(field.getName(), field.get(expected), field.get(actual));
            }
        }
    }
}

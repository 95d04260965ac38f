/*
 * Checks that the supplier reads the flag on each call rather than once: two different flag values
 * must both come through.
 */
package app.measurement.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DefaultValueSupplierTest {

    @Test
    public void getValueFollowsTheFlag() {
        Long before = Flags.longValueFlag.get();
        try {
            Flags.longValueFlag.set(5L);
            assertEquals(5L, DefaultValueSupplier.INSTANCE.getValue());
            Flags.longValueFlag.set(7L);
            assertEquals(7L, DefaultValueSupplier.INSTANCE.getValue());
        } finally {
            Flags.longValueFlag.set(before);
        }
    }
}

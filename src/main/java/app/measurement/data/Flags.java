/*
 * Holds one shared long Flag that starts at 0; the class is never instantiated.
 */
package app.measurement.data;

public final class Flags {
    public static final Flag<Long> longValueFlag = new Flag<>(0L);

    private Flags() {
    }
}

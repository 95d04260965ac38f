/*
 * Single shared supplier whose getValue reads Flags.longValueFlag again on each call and returns
 * that value.
 */
package app.measurement.data;

public final class DefaultValueSupplier implements ValueSupplier {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object getValue() {
        Flag<Long> flag = Flags.longValueFlag;
        return flag.get();
    }
}

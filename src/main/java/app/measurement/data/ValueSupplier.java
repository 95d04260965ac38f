/*
 * Returns an untyped Object; callers must cast the result.
 */
package app.measurement.data;

public interface ValueSupplier {
    Object getValue();
}

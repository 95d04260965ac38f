package app.measurement.data;

/**
 * A configuration flag: starts at its default and can be changed at any time, so readers ask for
 * the value each time they need it.
 */
public final class Flag<T> {
    private volatile T value;

    public Flag(T defaultValue) {
        this.value = defaultValue;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}

package app.cache;

public final class DiskCache {

    /** Told when an entry being written must be thrown away. */
    public interface CacheListener {
        void abort();
    }
}

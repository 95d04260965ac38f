package app.io;

import app.cache.DiskCache;

/**
 * An open edit of one cache entry. Its bytes arrive through the entry's sink; abort() drops the
 * partly written entry.
 */
public interface CacheEditor extends DiskCache.CacheListener {
}

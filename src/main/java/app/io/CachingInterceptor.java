package app.io;

/**
 * The interceptor that caches responses; it hands itself to each CacheSource it creates.
 */
public class CachingInterceptor {
}

package utils;

/**
 * Time of the last guarded click (SystemClock.elapsedRealtime), shared by every handler that
 * ignores clicks within 500 ms of the previous one.
 */
public final class ClickGuard {
    public static long lastClickTime;
}

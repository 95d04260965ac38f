package app.ringtone;

/**
 * Static counter shared across the process; holds zero until something assigns it.
 */
public final class RingtoneCounter {
    public static int count;
}

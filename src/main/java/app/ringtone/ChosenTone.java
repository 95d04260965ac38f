package app.ringtone;

/**
 * List position of the tone chosen for the set-as screen, shared across the process; zero until
 * something assigns it.
 */
public final class ChosenTone {
    public static int position;
}

package app.internal;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Reads the source to its end within the time budget. Returns false if the budget ran out or a
     * read failed first. The source's own deadline is shortened to the budget meanwhile and
     * restored afterwards.
     */
    public static boolean discard(Source source, int timeout, TimeUnit unit) {
        long now = System.nanoTime();
        long deadline = now + unit.toNanos(timeout);
        Timeout sourceTimeout = source.timeout();
        boolean hadDeadline = sourceTimeout.hasDeadline();
        long oldDeadline = hadDeadline ? sourceTimeout.deadlineNanoTime() : 0L;
        sourceTimeout.deadlineNanoTime(hadDeadline && oldDeadline - now < deadline - now ? oldDeadline : deadline);
        try {
            Buffer skipped = new Buffer();
            while (source.read(skipped, 8192L) != -1L) {
                skipped.clear();
                if (System.nanoTime() - deadline >= 0) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (hadDeadline) {
                sourceTimeout.deadlineNanoTime(oldDeadline);
            } else {
                sourceTimeout.clearDeadline();
            }
        }
    }
}

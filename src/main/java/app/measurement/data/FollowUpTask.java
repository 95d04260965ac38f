package app.measurement.data;

/**
 * Runs on the task queue after a snapshot was applied: checks the queue is ready, then runs the
 * optional next step (none when null).
 */
public final class FollowUpTask implements Runnable {
    private final TaskQueue queue;
    private final Runnable next;

    public FollowUpTask(TaskQueue queue, Runnable next) {
        this.queue = queue;
        this.next = next;
    }

    @Override
    public void run() {
        queue.checkReady();
        if (next != null) {
            next.run();
        }
    }
}

/*
 * FollowUpTask calls checkReady before running its next step.
 */
package app.measurement.data;

public interface TaskQueue {
    void prepare();

    void checkReady();

    void enqueue(Runnable task);
}

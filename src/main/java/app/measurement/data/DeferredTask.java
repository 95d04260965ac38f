/*
 * Runnable that carries one deferred action of one of two kinds, chosen by the constructor that
 * built it. Kind 0 hands a Bundle and a timestamp to an EventDispatcher. Kind 1 applies a
 * StateSnapshot to a ServiceHolder, clears the holder's current snapshot and queues a FollowUpTask
 * on the owner's task queue.
 */
package app.measurement.data;

import android.os.Bundle;

public final class DeferredTask implements Runnable {
    public final Object payload;
    public final Object target;
    public final long timestamp;
    /**
     * Only the constructors set this, to 0 or 1. payload and target swap roles between the two
     * kinds, so run must cast them to match the kind.
     */
    public final int kind;

    public DeferredTask(EventDispatcher eventDispatcher, Bundle bundle, long timestamp) {
        this.kind = 0;
        this.target = eventDispatcher;
        this.payload = bundle;
        this.timestamp = timestamp;
    }

    public DeferredTask(ServiceHolder serviceHolder, StateSnapshot stateSnapshot, long timestamp) {
        this.kind = 1;
        this.payload = serviceHolder;
        this.target = stateSnapshot;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((EventDispatcher) this.target).dispatch((Bundle) this.payload, this.timestamp);
                return;
            // Any kind other than 0 runs as kind 1.
            default:
                // apply the snapshot, clear it and queue the follow-up task
                ServiceHolder serviceHolder = (ServiceHolder) this.payload;
                serviceHolder.update((StateSnapshot) this.target, false, this.timestamp);
                serviceHolder.currentSnapshot = null;
                TaskQueue taskQueue = serviceHolder.owner.taskQueue();
                taskQueue.prepare();
                taskQueue.checkReady();
                taskQueue.enqueue(new FollowUpTask(taskQueue, null));
                return;
        }
    }
}

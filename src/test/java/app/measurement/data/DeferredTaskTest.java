/*
 * Tests the two kinds of DeferredTask: one hands a bundle and a timestamp to a callback, the other
 * applies a pending state snapshot to a ServiceHolder and then schedules a follow-up check on its
 * task queue.
 */
package app.measurement.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A plain Application: these parts need none of the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeferredTaskTest {

    @Test
    public void kindZeroDispatchesTheBundleWithItsTimestamp() {
        Bundle bundle = new Bundle();
        // A two-slot array lets the lambda record its arguments, since captured locals must be
        // effectively final.
        Object[] dispatched = new Object[2];
        new DeferredTask((b, time) -> {
            dispatched[0] = b;
            dispatched[1] = time;
        }, bundle, 42L).run();
        assertSame(bundle, dispatched[0]);
        assertEquals(42L, dispatched[1]);
    }

    @Test
    public void kindOneAppliesTheSnapshotThenClearsItAndQueuesAFollowUpThatRuns() {
        // The log records the order of calls across the holder and the queue.
        List<String> log = new ArrayList<>();
        List<Runnable> queued = new ArrayList<>();
        TaskQueue queue = new TaskQueue() {
            @Override
            public void prepare() {
                log.add("prepare");
            }

            @Override
            public void checkReady() {
                log.add("checkReady");
            }

            @Override
            public void enqueue(Runnable task) {
                log.add("enqueue");
                queued.add(task);
            }
        };
        StateSnapshot snapshot = new StateSnapshot();
        ServiceHolder holder = new ServiceHolder(() -> queue) {
            @Override
            public void update(StateSnapshot applied, boolean flag, long timestamp) {
                // Records whether the applied snapshot is the pending one, the flag, the
                // timestamp, and whether the holder still held the snapshot during update.
                log.add("update " + (applied == snapshot) + " " + flag + " " + timestamp + " pending " + (currentSnapshot == snapshot));
            }
        };
        holder.currentSnapshot = snapshot;

        new DeferredTask(holder, snapshot, 7L).run();
        assertNull(holder.currentSnapshot);
        // Expected order: update with the snapshot, flag false and time 7 while it is still
        // pending, then prepare, checkReady and enqueue; after the run the pending snapshot is
        // cleared.
        assertEquals(Arrays.asList("update true false 7 pending true", "prepare", "checkReady", "enqueue"), log);

        // Running the queued follow-up adds one more checkReady as the fifth entry.
        queued.get(0).run();
        assertEquals("checkReady", log.get(4));
    }
}

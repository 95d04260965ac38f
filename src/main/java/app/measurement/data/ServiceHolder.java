package app.measurement.data;

/**
 * Holds the service's state; a pending snapshot waits in currentSnapshot until it is applied.
 */
public abstract class ServiceHolder {
    public final Owner owner;
    public StateSnapshot currentSnapshot;

    protected ServiceHolder(Owner owner) {
        this.owner = owner;
    }

    public abstract void update(StateSnapshot snapshot, boolean flag, long timestamp);

    /** What the holder belongs to: it supplies the task queue. */
    public interface Owner {
        TaskQueue taskQueue();
    }
}

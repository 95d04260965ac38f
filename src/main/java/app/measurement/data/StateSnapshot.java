package app.measurement.data;

/** A captured state that a ServiceHolder applies later, on its task queue. */
public class StateSnapshot {
}

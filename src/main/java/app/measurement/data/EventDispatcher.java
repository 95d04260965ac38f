/*
 * Hands over a Bundle together with a long timestamp value.
 */
package app.measurement.data;

import android.os.Bundle;

public interface EventDispatcher {
    void dispatch(Bundle bundle, long timestamp);
}

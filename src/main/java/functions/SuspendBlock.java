package functions;

import continuation.Continuation;

/**
 * A suspending block on a receiver: returns its result, or the suspended marker.
 */
public interface SuspendBlock {
    Object invoke(Object receiver, Continuation completion);
}

package functions;

import continuation.Continuation;

/**
 * A suspending block on a receiver with one parameter: returns its result, or the suspended marker.
 */
public interface SuspendReceiverBlock {
    Object invoke(Object receiver, Object param, Continuation completion);
}

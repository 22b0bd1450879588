package continuation;

/**
 * A suspended computation that goes on once resumed with a result (a Throwable for a failure).
 */
public interface Continuation {
    ContextRef getContext();

    void resumeWith(Object result);
}

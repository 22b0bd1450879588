package continuation;

import java.util.concurrent.Executor;

/**
 * The context a coroutine runs in. With a dispatcher, intercepted continuations resume on it;
 * without one, they stay as they are.
 */
public class ContextRef {
    private final Executor dispatcher;

    public ContextRef(Executor dispatcher) {
        this.dispatcher = dispatcher;
    }

    public Continuation interceptContinuation(final Continuation continuation) {
        if (dispatcher == null) {
            return continuation;
        }
        return new Continuation() {
            @Override
            public ContextRef getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(final Object result) {
                dispatcher.execute(() -> continuation.resumeWith(result));
            }
        };
    }
}

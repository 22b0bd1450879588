package coroutines;

import continuation.Continuation;
import continuation.ContextRef;
import functions.SuspendBlock;
import functions.SuspendReceiverBlock;

/**
 * Creates, intercepts and starts coroutines from suspending blocks.
 */
final class CoroutineStarter {
    private CoroutineStarter() {}

    /**
     * The returned continuation runs the block when resumed, and hands the block's value (or what
     * it threw) to completion unless the block suspended.
     */
    static Continuation createUnintercepted(final SuspendBlock block, final Object receiver, final Continuation completion) {
        return new Continuation() {
            @Override
            public ContextRef getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object ignored) {
                Object result;
                try {
                    result = block.invoke(receiver, completion);
                } catch (Throwable e) {
                    result = e;
                }
                if (result != CoroutineMarkers.getCOROUTINE_SUSPENDED()) {
                    completion.resumeWith(result);
                }
            }
        };
    }

    static Continuation intercepted(Continuation continuation) {
        return continuation.getContext().interceptContinuation(continuation);
    }

    static Object startUninterceptedOrReturn(SuspendReceiverBlock block, Object receiver, Object param, Continuation completion) {
        return block.invoke(receiver, param, completion);
    }
}

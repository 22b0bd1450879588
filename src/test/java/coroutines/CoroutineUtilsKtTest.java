/*
 * Checks CoroutineUtilsKt against a completion that records every result and whose context queues
 * dispatched work in a list instead of running it.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import continuation.ContextRef;
import continuation.Continuation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CoroutineUtilsKtTest {
    private final List<Object> results = new ArrayList<>();
    private final List<Runnable> dispatched = new ArrayList<>();
    private final Continuation completion = new Continuation() {
        @Override
        public ContextRef getContext() {
            // Each call builds a new ContextRef whose dispatcher only adds the Runnable to
            // dispatched; the test then runs it by hand.
            return new ContextRef(dispatched::add);
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    };

    @Test
    public void startedCoroutineRunsItsBlockOnceResumed() {
        // Starting must not run the block, so results stays empty until the first resume.
        Continuation started = CoroutineUtilsKt.startCoroutine((receiver, c) -> receiver + " done", "job", completion);
        assertEquals(List.of(), results);
        started.resumeWith(null);
        assertEquals(List.of("job done"), results);
    }

    @Test
    public void suspendedOrFailedBlocksAndInterception() {
        IllegalStateException failure = new IllegalStateException("failed");
        // A block that returns the suspended marker resumes nothing, so of these two blocks only
        // the failure reaches results.
        CoroutineUtilsKt.startCoroutine((receiver, c) -> CoroutineUtilsKt.getCoroutineSuspended(), "job", completion).resumeWith(null);
        // The thrown exception arrives as the result object rather than being rethrown to the
        // test.
        CoroutineUtilsKt.startCoroutine((receiver, c) -> { throw failure; }, "job", completion).resumeWith(null);
        assertEquals(List.of(failure), results);

        // Through the queueing dispatcher, the resume becomes one pending Runnable, and results
        // gains "dispatched" only after that Runnable runs.
        CoroutineUtilsKt.intercepted(completion).resumeWith("dispatched");
        assertEquals(1, dispatched.size());
        dispatched.get(0).run();
        assertEquals("dispatched", results.get(1));

        // The block's value comes straight back: "a" + "" + 1 gives "a1".
        assertEquals("a1", CoroutineUtilsKt.startCoroutineUninterceptedOrReturn((r, p, c) -> r + "" + p, "a", 1, completion));
        // The suspended marker comes back as the same instance.
        assertSame(CoroutineUtilsKt.getCoroutineSuspended(), CoroutineUtilsKt.startCoroutineUninterceptedOrReturn(
            (r, p, c) -> CoroutineUtilsKt.getCoroutineSuspended(), "a", 1, completion));
    }
}

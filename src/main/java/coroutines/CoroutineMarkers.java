package coroutines;

import segment.SegmentMarker;

/**
 * Holds the marker that a suspending call returns when it suspended.
 */
public abstract class CoroutineMarkers {
    private static final SegmentMarker COROUTINE_SUSPENDED = new SegmentMarker("COROUTINE_SUSPENDED");

    public static Object getCOROUTINE_SUSPENDED() {
        return COROUTINE_SUSPENDED;
    }
}

package sync;

import segment.SegmentMarker;

/**
 * The semaphore's segment size and the marker of a taken slot.
 */
final class SemaphoreKt {
    private static final int SEGMENT_SIZE = 16;
    private static final SegmentMarker TAKEN = new SegmentMarker("TAKEN");

    private SemaphoreKt() {}

    static int getSegmentSize() {
        return SEGMENT_SIZE;
    }

    static SegmentMarker getTakenMarker() {
        return TAKEN;
    }
}

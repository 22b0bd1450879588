/*
 * Builds segments linked through their constructors and cleans every slot of one of them. It
 * checks that each cleaned slot holds the TAKEN marker, and when the segment leaves the list.
 */
package sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SemaphoreSegmentTest {
    @Test
    public void cleanedSlotIsTakenAndAFullyCleanedSegmentLeavesTheList() {
        SemaphoreSegment first = new SemaphoreSegment(0, null, 0);
        SemaphoreSegment middle = new SemaphoreSegment(1, first, 0);
        SemaphoreSegment last = new SemaphoreSegment(2, middle, 0);
        // 16 is SemaphoreKt's segment size. isRemoved is checked before each cleaning, so only the
        // last cleaning may remove the segment.
        for (int i = 0; i < 16; i++) {
            assertFalse(middle.isRemoved());
            middle.onSlotCleaned(i, null, null);
            assertSame(SemaphoreKt.getTakenMarker(), middle.getSlots().get(i));
        }
        assertTrue(middle.isRemoved());
        assertSame(last, first.getNext());
        assertSame(first, last.getPrev());
    }

    @Test
    public void aSegmentHeldByAPointerStays() {
        SemaphoreSegment first = new SemaphoreSegment(0, null, 0);
        // Its pointers count is 1, so cleaning all 16 slots leaves it linked.
        SemaphoreSegment held = new SemaphoreSegment(1, first, 1);
        for (int i = 0; i < 16; i++) {
            held.onSlotCleaned(i, null, null);
        }
        assertFalse(held.isRemoved());
        assertSame(held, first.getNext());
    }
}

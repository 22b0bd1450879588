/*
 * Keeps segments in a doubly linked list. The constructor appends a segment after prev. cleanup
 * runs once per cleaned slot and unlinks the segment from both neighbours when every slot is
 * cleaned and pointers is zero.
 */
package segment;

import continuation.ContextRef;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One segment of a linked list of segments. Once all its slots are cleaned and no pointer holds
 * it, it unlinks itself from its neighbours.
 */
public abstract class SegmentBase {
    protected final long id;
    private final int pointers;
    private final AtomicInteger cleaned = new AtomicInteger();
    private volatile SegmentBase prev;
    private volatile SegmentBase next;
    private volatile boolean removed;

    protected SegmentBase(long id, SegmentBase prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
        if (prev != null) {
            // Only prev's forward link is set here; the new segment's own next stays null until
            // another segment is built after it.
            prev.next = this;
        }
    }

    public abstract int getSegmentSize();

    public abstract void onSlotCleaned(int index, Throwable cause, ContextRef context);

    public final SegmentBase getPrev() {
        return prev;
    }

    public final SegmentBase getNext() {
        return next;
    }

    public final boolean isRemoved() {
        return removed;
    }

    public final void cleanup() {
        // The count rises before pointers is checked. With 16 slots, only the call that brings the
        // count to exactly 16 can unlink, and a segment with a nonzero pointers count never
        // unlinks.
        if (cleaned.incrementAndGet() != getSegmentSize() || pointers != 0) {
            return;
        }
        synchronized (SegmentBase.class) {
            if (prev != null) {
                prev.next = next;
            }
            if (next != null) {
                next.prev = prev;
            }
            removed = true;
        }
    }
}

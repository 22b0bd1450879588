/*
 * Holds the fixed-size atomic slot array for one segment of a semaphore's segment chain, with the
 * id, previous segment and pointer count kept by SegmentBase. The slot count is read from
 * SemaphoreKt, so every segment has the same size.
 */
package sync;

import continuation.ContextRef;

import java.util.concurrent.atomic.AtomicReferenceArray;

import segment.SegmentBase;

final class SemaphoreSegment extends SegmentBase {
   private final AtomicReferenceArray<Object> slots;

   @Override
   public int getSegmentSize() {
      return SemaphoreKt.getSegmentSize();
   }

   public final AtomicReferenceArray<Object> getSlots() {
      return this.slots;
   }

   // A cleaned slot is marked as taken before the segment cleans itself up.
   @Override
   public void onSlotCleaned(int index, Throwable cause, ContextRef context) {
      this.getSlots().set(index, SemaphoreKt.getTakenMarker());
      this.cleanup();
   }

   @Override
   public String toString() {
      return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + ']';
   }

   public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
      super(id, prev, pointers);
      // Sized after super returns, through getSegmentSize, so slots is non-null once construction
      // finishes.
      this.slots = new AtomicReferenceArray<>(this.getSegmentSize());
   }
}

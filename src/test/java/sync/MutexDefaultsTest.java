/*
 * Checks Mutex.DefaultImpls against a Mutex that records each owner it is given. The mask decides
 * whether the owner is passed on or replaced by null, and a non-null last argument is refused.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import continuation.Continuation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MutexDefaultsTest {
    private final List<Object> owners = new ArrayList<>();
    private final Mutex mutex = new Mutex() {
        @Override
        public Object lock(Object owner, Continuation continuation) {
            owners.add(owner);
            return "locked";
        }

        @Override
        public void unlock(Object owner) {
            owners.add(owner);
        }
    };

    @Test
    public void maskBitOneLeavesOutTheOwner() {
        // Mask 1 has bit 0 set, the owner's bit, so null is passed; lock's return value comes back
        // unchanged.
        assertEquals("locked", Mutex.DefaultImpls.lock$default(mutex, "me", null, 1, null));
        // Mask 2 leaves bit 0 clear, so "me" is passed.
        Mutex.DefaultImpls.lock$default(mutex, "me", null, 2, null);
        Mutex.DefaultImpls.unlock$default(mutex, "me", 1, null);
        Mutex.DefaultImpls.unlock$default(mutex, "me", 0, null);
        assertEquals(Arrays.asList(null, "me", null, "me"), owners);
    }

    @Test
    public void aMarkerThrowsBeforeTheMutexIsTouched() {
        // Both calls throw before reaching the Mutex, as the still-empty owners list shows.
        assertThrows(UnsupportedOperationException.class, () -> Mutex.DefaultImpls.lock$default(mutex, "me", null, 0, new Object()));
        assertThrows(UnsupportedOperationException.class, () -> Mutex.DefaultImpls.unlock$default(mutex, "me", 0, new Object()));
        assertEquals(List.of(), owners);
    }
}

package sync;

import continuation.Continuation;

/**
 * Mutex that can be locked by a suspending call and unlocked again, each with an optional owner token.
 */
public interface Mutex {
    /**
     * Locks this mutex, suspending through the given continuation while it is held elsewhere.
     */
    public Object lock(Object owner, Continuation continuation);

    /**
     * Unlocks this mutex for the given owner token.
     */
    public void unlock(Object owner);

    /**
     * Helpers for calls that leave out the owner argument; bit 1 of the mask selects a null owner.
     */
    abstract class DefaultImpls {
        /**
         * A non-null marker always throws before the mutex is touched. For example, mask 1 passes
         * null even when owner is non-null, while mask 0 or 2 passes owner.
         */
        public static Object lock$default(Mutex mutex, Object owner, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            }
            return mutex.lock((mask & 1) != 0 ? null : owner, continuation);
        }

        /**
         * Same rules as lock$default: a non-null marker throws, and only the lowest mask bit
         * decides whether owner becomes null.
         */
        public static void unlock$default(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            mutex.unlock((mask & 1) != 0 ? null : owner);
        }
    }
}

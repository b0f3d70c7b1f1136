/*
 * Holds a bounded pool of released objects that callers can reuse. acquire hands out the most
 * recently released object, or null when the pool is empty, so callers must be ready to create
 * their own. The pool's methods are synchronized, so it can be shared between threads.
 */
package com.renrevan.api.col.navi;

/** Small pools of reusable objects. */
public final class ObjectPool {

    private ObjectPool() {
    }

    /** Keeps up to a fixed number of released objects; acquire() gives one back or null. */
    public static class Pool<T> {
        /**
         * Slots 0 to size-1 hold the pooled objects, and the slots above them are null.
         */
        private final Object[] items;
        private int size;

        public Pool(int capacity) {
            items = new Object[capacity];
        }

        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            if (size == 0) {
                return null;
            }
            // Last in, first out: the most recently released object is handed out first.
            T item = (T) items[--size];
            // Clearing the slot means the pool no longer refers to an object it has handed out.
            items[size] = null;
            return item;
        }

        public synchronized boolean release(T item) {
            if (size == items.length) {
                return false;
            }
            // An object already in the pool is refused, compared by identity. This check is linear
            // in size, and it prevents the same object being handed out twice.
            for (int i = 0; i < size; i++) {
                if (items[i] == item) {
                    return false;
                }
            }
            items[size++] = item;
            return true;
        }
    }
}

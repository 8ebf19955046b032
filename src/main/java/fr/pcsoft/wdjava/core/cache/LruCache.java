/*
 * Holds at most capacity units of weight and evicts the least recently used entries. size tracks
 * the summed weights. put and remove change the map and size under the instance lock, then pass
 * any replaced or removed value to onEvict. put then calls evict, which drops eldest entries until
 * size is within capacity. onEvict always runs outside the lock.
 */
package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<C, V> implements Cache<C, V> {

    private static final String[] strings;

    static {
        strings = new String[]{
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))
        };
    }

    /**
     * The third argument, true, selects access order, so get and put move a key to the end and
     * iteration starts at the least recently used entry.
     */
    private final LinkedHashMap<C, V> map;
    /**
     * This is the sum of weight() over the stored entries. With the default weight of 1 it equals
     * the entry count.
     */
    private int size = 0;
    private int capacity = 0;

    public LruCache(int capacity) {
        DebugLog.assertTrue(capacity > 0, strings[0]);
        this.capacity = capacity;
        map = new LinkedHashMap<C, V>(0, 0.75f, true);
    }

    /**
     * Example with capacity 2: put a, put b, get a, then put c gives size 3. The loop removes b,
     * the least recently accessed, and stops at size 2.
     */
    private void evict() {
        while (true) {
            V evictedValue;

            synchronized (this) {
                // Counters that disagree with the map reset the cache to empty, and onEvict is not
                // called for the dropped entries.
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    // cas impossible en logique normale
                    DebugLog.fail(strings[1]);
                    size = 0;
                    map.clear();
                    return;
                }

                // The isEmpty check keeps iterator().next() from running on an empty map.
                if (size <= capacity || map.isEmpty()) {
                    return;
                }

                Map.Entry<C, V> eldest = map.entrySet().iterator().next();
                C evictedKey = eldest.getKey();
                evictedValue = eldest.getValue();
                map.remove(evictedKey);
                size -= weight(evictedKey, evictedValue);
            }

            // This is called after the lock is released, so other threads are not blocked while an
            // override runs.
            onEvict(evictedValue);
        }
    }

    private static String decode(char[] chars) {
        int e = chars.length;
        for (int i = 0; e > i; i++) {
            char c = chars[i];

            char k;
            switch (i % 5) {
                case 0:
                    k = '}';
                    break;
                case 1:
                    k = '+';
                    break;
                case 2:
                    k = ')';
                    break;
                case 3:
                    k = 'n';
                    break;
                default:
                    k = 'E';
            }

            chars[i] = (char) (c ^ k);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 'E');
        }
        return chars;
    }

    @Override
    public V get(C key) {
        if (key == null) return null;
        synchronized (this) {
            return map.get(key);
        }
    }

    @Override
    public V put(C key, V value) {
        // Null keys and values are refused with a DebugLog failure, so a null result can also mean
        // the put was rejected.
        if (key == null || value == null) {
            DebugLog.fail(strings[2]);
            return null;
        }

        V oldValue = null;
        synchronized (this) {
            size += Math.abs(weight(key, value));
            oldValue = map.put(key, value);

            if (oldValue != null)
                size -= Math.abs(weight(key, oldValue));
        }

        // A replaced value is reported like an evicted one, after its weight has been taken out of
        // size.
        if (oldValue != null)
            onEvict(oldValue);

        // evict takes the lock again for each entry it removes.
        evict();
        return oldValue;
    }

    @Override
    public synchronized void clear() {
        // clear does not pass the dropped values to onEvict.
        if (map != null) map.clear();
        size = 0;
    }

    /**
     * Override this to weigh entries. capacity is then compared against the summed weights instead
     * of the entry count.
     */
    protected int weight(C key, V value) {
        return 1;
    }

    @Override
    public V remove(C key) {
        if (key == null)
            return null;

        V oldValue = null;

        synchronized (this) {
            oldValue = map.remove(key);
            if (oldValue != null)
                size -= weight(key, oldValue);
        }

        if (oldValue != null)
            onEvict(oldValue);

        return oldValue;
    }

    /**
     * Hook for values that leave through eviction, replacement or remove. clear does not call it.
     */
    protected void onEvict(V evItem) {
        // ne fait rien par défaut
    }
}

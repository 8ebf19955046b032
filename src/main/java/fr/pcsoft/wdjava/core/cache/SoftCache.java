/*
 * Maps each key to a SoftReference, so the garbage collector may reclaim a value while its key
 * stays in the map. There is no capacity or eviction: entries leave only through remove or clear,
 * or are replaced by put. Every map access runs under the instance lock. A reclaimed value reads
 * as null from get, put and remove alike.
 */
package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftCache<C, V> implements Cache<C, V> {

    private static final String text;

    static {
        char[] chars = toChars("");
        text = decode(chars);
    }

    /**
     * A cleared reference stays here until its key is removed, overwritten or cleared.
     */
    private final HashMap<C, SoftReference<V>> refs = new HashMap<C, SoftReference<V>>();

    private static String decode(final char[] chars) {
        int i = chars.length;
        for (int j = 0; i > j; j++) {
            char c = chars[j];

            char c2;
            switch (j % 5) {
                case 0:
                    c2 = 'J';
                    break;
                case 1:
                    c2 = '_';
                    break;
                case 2:
                    c2 = '<';
                    break;
                case 3:
                    c2 = '?';
                    break;
                default:
                    c2 = 'a';
                    break;
            }
            chars[j] = (char) (c ^ c2);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(final String params) {
        char[] chars = params.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 'a';
        }
        return chars;
    }

    @Override
    public V get(C key) {
        if (key == null) return null;

        V value = null;

        synchronized (this) {
            // Checking containsKey first keeps an absent key from dereferencing a null reference.
            if (refs.containsKey(key)) {
                SoftReference<V> ref = refs.get(key);
                value = ref.get();
            }
        }

        return value;
    }

    @Override
    public V put(C key, V value) {
        // Null keys and values are rejected with a DebugLog failure, and null is returned.
        if (key == null || value == null) {
            DebugLog.fail(text);
            return null;
        }

        final V oldValue;
        synchronized (this) {
            if (refs.containsKey(key)) {
                SoftReference<V> oldRef = refs.get(key);
                // The old value is null if the collector already cleared it, so null here does not
                // prove the key was new.
                oldValue = oldRef.get();
            } else {
                oldValue = null;
            }

            // Each put wraps the value in a fresh SoftReference. No callback sees the replaced
            // value.
            SoftReference<V> newRef = new SoftReference<V>(value);
            refs.put(key, newRef);
        }
        return oldValue;
    }

    @Override
    public synchronized void clear() {
        if (refs != null) refs.clear();
    }

    @Override
    public V remove(C key) {
        if (key == null) return null;

        V oldValue = null;
        synchronized (this) {
            if (refs.containsKey(key)) {
                SoftReference<V> oldRef = refs.remove(key);
                // The key is dropped even when its value was reclaimed, and null is returned in
                // that case.
                oldValue = oldRef.get();
            }
        }
        return oldValue;
    }
}

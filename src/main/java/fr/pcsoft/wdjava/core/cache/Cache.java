/*
 * Key-value cache contract, implemented here by LruCache and SoftCache.
 */
package fr.pcsoft.wdjava.core.cache;

public interface Cache<C, V> {
   V get(C key);

   V put(C key, V value);

   void clear();

   V remove(C key);
}

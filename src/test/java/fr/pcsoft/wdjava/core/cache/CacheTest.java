/*
 * Checks the eviction order of LruCache and what put, get and remove return in SoftCache.
 */
package fr.pcsoft.wdjava.core.cache;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CacheTest
{
	@Test
	public void lruEvictsLeastRecentlyUsedPastCapacity()
	{
		final List<Integer> evicted = new ArrayList<Integer>();
		LruCache<String, Integer> cache = new LruCache<String, Integer>(2)
		{
			@Override
			protected void onEvict(Integer v)
			{
				evicted.add(v);
			}
		};
		cache.put("a", 1);
		cache.put("b", 2);
		cache.get("a");
		// Reading a made it the most recent entry, so adding c at capacity 2 evicts b, and its
		// value 2 is passed to onEvict.
		cache.put("c", 3);
		assertEquals("[2]", evicted.toString());
		assertNull(cache.get("b"));
		assertEquals(Integer.valueOf(1), cache.get("a"));
		assertEquals(Integer.valueOf(3), cache.remove("c"));
		assertNull(cache.put(null, 4));
	}

	@Test
	public void softCacheReturnsWhatItHolds()
	{
		SoftCache<String, String> cache = new SoftCache<String, String>();
		// A new String is used so that assertSame checks the very object is returned.
		String v = new String("v");
		assertNull(cache.put("k", v));
		assertSame(v, cache.get("k"));
		// put returns the previous value for the key.
		assertSame(v, cache.put("k", "w"));
		assertEquals("w", cache.remove("k"));
		assertNull(cache.get("k"));
	}
}

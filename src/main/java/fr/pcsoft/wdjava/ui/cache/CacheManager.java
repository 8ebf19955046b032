package fr.pcsoft.wdjava.ui.cache;

import fr.pcsoft.wdjava.core.cache.Cache;

/**
 * Donne acc\u00e8s \u00e0 un cache cr\u00e9\u00e9 \u00e0 la premi\u00e8re demande.
 */
public abstract class CacheManager<V>
{
	private Cache<String, V> cache;

	protected abstract Cache<String, V> createCache();

	/**
	 * Synchronized so createCache runs at most once per manager, even with concurrent callers.
	 */
	public final synchronized Cache<String, V> getCache()
	{
		if (cache == null)
		{
			cache = createCache();
		}
		return cache;
	}
}

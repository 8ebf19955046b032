/*
 * LRU cache of bitmaps in which each entry weighs its bitmap's byte count, so the limit given to
 * the constructor counts bytes.
 */
package fr.pcsoft.wdjava.ui.cache;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.cache.LruCache;

/**
 * Cache LRU de bitmaps limit\u00e9 en octets.
 */
final class BitmapMemoryCache extends LruCache<String, Bitmap>
{
	BitmapMemoryCache(CacheManager<Bitmap> manager, int maxBytes)
	{
		super(maxBytes);
	}

	@Override
	protected int weight(String key, Bitmap value)
	{
		return value.getByteCount();
	}
}

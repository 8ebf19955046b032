package fr.pcsoft.wdjava.ui.cache;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.cache.Cache;

/**
 * classe permettant de gérer un pool de bitmap
 */
final class BitmapCache extends CacheManager<Bitmap>
{
	@Override
	protected Cache<String, Bitmap> createCache()
	{
		return new BitmapMemoryCache(this, 10 * 1024 * 1024);
	}
}

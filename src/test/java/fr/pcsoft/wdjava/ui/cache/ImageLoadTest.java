/*
 * Checks image loading through StringDrawableLoader and ByteArrayDrawableLoader with
 * DecodeOptions, the ImageSize holder, the eviction of BitmapCache and ExifHelper's orientation
 * handling, using Robolectric's native graphics. A red 100x50 PNG is written to the cache
 * directory, decoded with a target size and the cache flag, then loaded a second time to show that
 * the same Bitmap comes back. The encode helper makes the PNG or JPEG bytes that the loaders and
 * the EXIF reader take.
 */
package fr.pcsoft.wdjava.ui.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.cache.Cache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadTest
{
	@Before
	public void setUp()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	static byte[] encode(Bitmap b, Bitmap.CompressFormat format)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 matters only for JPEG; PNG is lossless and ignores it.
		b.compress(format, 100, out);
		return out.toByteArray();
	}

	@Test
	public void decodeWithSampleSizeAndCache() throws Exception
	{
		Bitmap b = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
		try (FileOutputStream out = new FileOutputStream(f))
		{
			out.write(encode(b, Bitmap.CompressFormat.PNG));
		}
		DecodeOptions options = DrawableDecoder.createDefaultOptions();
		// The target is 60 wide and 200 high; the false flag is passed as it stands.
		options.setTarget(60, 200, false);
		options.setFlag(DecodeOptions.FLAG_CACHE, true);
		Bitmap loaded = ((BitmapDrawable) new StringDrawableLoader(f.getPath(), options).loadDrawable()).getBitmap();
		// 100x50 into 60x200: the width decides, halved
		assertEquals(50, loaded.getWidth());
		assertEquals(Color.RED, loaded.getPixel(10, 10));
		// With the cache flag, the second load returns the same Bitmap object instead of decoding
		// again.
		assertSame(loaded, ((BitmapDrawable) new StringDrawableLoader(f.getPath(), options).loadDrawable()).getBitmap());

		Bitmap fromBytes = ((BitmapDrawable) new ByteArrayDrawableLoader(encode(b, Bitmap.CompressFormat.PNG), DrawableDecoder.createDefaultOptions()).loadDrawable()).getBitmap();
		// Default options give no target, so the bytes decode at the full 100-pixel width.
		assertEquals(100, fromBytes.getWidth());
		// A path that does not exist gives null instead of an exception.
		assertNull(new StringDrawableLoader("missing.png", options).loadDrawable());
	}

	@Test
	public void imageSizeKeepsHeightAndWidthApart()
	{
		ImageSize size = new ImageSize();
		// setSize takes the height first and the width second, as the getters show.
		size.setSize(50, 100);
		assertEquals(50, size.getHeight());
		assertEquals(100, size.getWidth());
		assertEquals(25, size.getHalfHeight());
		assertEquals(50, size.getHalfWidth());
	}

	@Test
	public void bitmapCacheEvictsTheOldestPastTenMegabytes()
	{
		Cache<String, Bitmap> cache = new BitmapCache().getCache();
		for (String key : new String[] { "a", "b", "c" })
		{
			// Each 1024x1024 ARGB_8888 bitmap takes 1024*1024*4 bytes, 4 MiB, so the third put
			// goes past the limit and the oldest entry, "a", is evicted.
			cache.put(key, Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888));
		}
		assertNull(cache.get("a"));
		assertNotNull(cache.get("b"));
		assertNotNull(cache.get("c"));
	}

	@Test
	public void exifOrientation()
	{
		Bitmap b = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		b.setPixel(0, 0, Color.RED);
		b.setPixel(1, 0, Color.BLUE);
		// the orientation tag's name is an emptied string: always 0
		assertEquals(0, ExifHelper.getExifOrientationFromBytes(encode(b, Bitmap.CompressFormat.JPEG)));
		// Orientation 6 turns the 2x1 bitmap a quarter turn clockwise, giving 1x2 with the left
		// pixel, red, on top.
		Bitmap r = ExifHelper.applyOrientation(b, 6);
		assertEquals(1, r.getWidth());
		assertEquals(Color.RED, r.getPixel(0, 0));
		assertEquals(Color.BLUE, r.getPixel(0, 1));
	}
}

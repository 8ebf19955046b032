/*
 * Turns an image source into a Drawable. SVG names go to the SVG renderer. Other sources are read
 * fully into bytes, decoded twice (bounds only first, then the pixels at the computed sample size)
 * and transformed according to the options. Sources are opened as resources first and fall back to
 * files resolved by FileResolver. With FLAG_CACHE, bitmaps are shared through the static
 * BitmapCache, keyed by the source string.
 */
package fr.pcsoft.wdjava.ui.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.file.FileResolver;
import fr.pcsoft.wdjava.ui.svg.Renderer;

import org.xml.sax.SAXException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * D\u00e9code les images du runtime (ressource, fichier ou octets) selon leurs options : r\u00e9duction \u00e0 la taille cible,
 * orientation EXIF, transformations ; avec FLAG_CACHE, le bitmap d'une source est gard\u00e9 dans le cache.
 */
public final class DrawableDecoder
{
	static final BitmapCache cache = new BitmapCache();

	public static DecodeOptions createDefaultOptions()
	{
		return new DecodeOptions();
	}

	public static Drawable decodeSource(String source, DecodeOptions options) throws IOException
	{
		// The extension test ignores case, so .SVG also renders as vector; SVGs never go through
		// the bitmap cache.
		if (source.toLowerCase(Locale.ROOT).endsWith(".svg"))
		{
			try
			{
				return Renderer.createDrawable(openSource(source), 0, 0);
			}
			catch (SAXException e)
			{
				throw new IOException(e);
			}
		}
		boolean cached = options.hasFlag(DecodeOptions.FLAG_CACHE);
		// The cache is keyed by source alone, so a later call with different options for the same
		// source gets the bitmap decoded first.
		Bitmap b = cached ? cache.getCache().get(source) : null;
		if (b == null)
		{
			b = decode(readAll(openSource(source)), options);
			if (cached && b != null)
			{
				cache.getCache().put(source, b);
			}
		}
		return toDrawable(b);
	}

	private static InputStream openSource(String source) throws IOException
	{
		InputStream in = ResourceHelper.openResourceStream(source);
		return in != null ? in : new FileInputStream(FileResolver.getFile(source));
	}

	public static Drawable decodeBytes(byte[] bytes, DecodeOptions options)
	{
		return toDrawable(decode(bytes, options));
	}

	private static Bitmap decode(byte[] data, DecodeOptions options)
	{
		// The first pass only reads the image size into options, letting updateSampleSize choose
		// the scale before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inJustDecodeBounds = false;
		options.updateSampleSize();
		if (options.exifEnabled)
		{
			options.orientation = ExifHelper.getExifOrientationFromBytes(data);
		}
		return options.applyTransforms(BitmapFactory.decodeByteArray(data, 0, data.length, options));
	}

	private static Drawable toDrawable(Bitmap b)
	{
		return b == null ? null : new BitmapDrawable(WDAppManager.getResources(), b);
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// The loop stops on a read of 0 or -1, and the finally block closes the stream even
			// when reading fails.
			for (int n; (n = in.read(buffer)) > 0;)
			{
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
		finally
		{
			in.close();
		}
	}
}

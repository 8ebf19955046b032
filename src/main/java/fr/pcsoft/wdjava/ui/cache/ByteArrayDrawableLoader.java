package fr.pcsoft.wdjava.ui.cache;

import android.graphics.drawable.Drawable;

/**
 * 
 * <p>
 *  Chargement d'un image à partir d'un tableau de bytes.
 * </p>
 * 
 * 
 */
public class ByteArrayDrawableLoader extends DrawableLoader
{
	/**
	 * données brutes à charger
	 */
	private byte[]	imageBytes	= null;

	/**
	 * <p>
	 * Constructeur par defaut
	 * </p>
	 * 
	 * @param data
	 *          tableau d'octets contenant les données
	 * @param options
	 *          options de décodage
	 */
	public ByteArrayDrawableLoader(byte[] data, DecodeOptions options)
	{
		super();

		imageBytes = data;
		this.options = options;
	}

	@Override
	public String getSourceName()
	{
		return null;
	}
	@Override
	public Drawable call() throws Exception
	{
		return DrawableDecoder.decodeBytes(imageBytes, options);
	}

}

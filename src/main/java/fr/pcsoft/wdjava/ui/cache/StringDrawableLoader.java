package fr.pcsoft.wdjava.ui.cache;

import android.graphics.drawable.Drawable;

/**
 * <p>
 * Classe permettant de charger une image à partir de sa source
 * </p>
 */
public class StringDrawableLoader extends DrawableLoader
{
	/**
	 * Source de l'image
	 */
	private String	source	= null;

	/**
	 * <p>
	 * Constructeur par defaut
	 * </p>
	 * 
	 * @param key
	 *          source de l'image
	 * @param options
	 *          options de décodage
	 */
	public StringDrawableLoader(String key, DecodeOptions options)
	{
		super();

		source = key;
		this.options = options;
	}

	@Override
	public String getSourceName()
	{
		return source;
	}
	@Override
	public Drawable call() throws Exception
	{
		return DrawableDecoder.decodeSource(source, options);
	}
}

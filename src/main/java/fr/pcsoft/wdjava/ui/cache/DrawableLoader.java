package fr.pcsoft.wdjava.ui.cache;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.utils.BlockingCallable;

/**
 * <p>
 * Class abstraite décrivant le code de charge d'une image ressource
 * </p>
 * 
 * 
 */
public abstract class DrawableLoader extends BlockingCallable<Drawable>
{
	private static final String logTag = decodeChars(toCharArrayKey(""));
	/**
	 * Options de décodage
	 */
	protected DecodeOptions	options	= DrawableDecoder.createDefaultOptions();

	private static String decodeChars(char[] chars)
	{
		int length = chars.length;
		char c;
		for (int i = 0; i < length; i++) {
			c = chars[i];
			switch (i % 5) {
			case 0:
				c = (char)(c ^ 0x38);
				break;
			case 1:
				c = (char)(c ^ 0x38);
				break;
			case 2:
				c = (char)(c ^ 0x42);
				break;
			case 3:
				c = (char)(c ^ 0x4b);
				break;
			default:
				c = (char)(c ^ 0x3e);
			}
			chars[i] = c;
		}
		return (new String(chars)).intern();
	}

	private static char[] toCharArrayKey(String key) {
		char[] cArray = key.toCharArray();
		if (cArray.length == 1) {
			cArray[0] ^= 0x3e; 
		}
		return cArray;
	}

	/**
	 * <p>
	 * Constructeur par defaut
	 * </p>
	 */
	public DrawableLoader()
	{
		super();
	}
	@Override
	protected void onDone()
	{
		options.hasTarget = true;
		super.onDone();
	}

	/**
	 * <p>
	 * Permet de charger un drawable de manière synchrone
	 * </p>
	 * 
	 * @return l'object Drawable charg&eacute;
	 */
	public final Drawable loadDrawable()
	{
		try
		{
			run();
			return getResult();
		}
		catch (Exception e)
		{
			DebugLog.logError(logTag, e);
		}
		return null;
	}

	/**
	 * <p>
	 * Retourne le nom de la source de l'image, suivant le type de chargeur.
	 * </p>
	 * <p>
	 * Par exemple, si c'est un chargeur qui se base sur un fichier ou sur un hashcode, il doit retourner le chemin et/ou le nom du fichier.
	 * </p>
	 * 
	 * @return le nom de la source ou <code>null</code> si non support&eacute;
	 */
	public abstract String getSourceName();
}

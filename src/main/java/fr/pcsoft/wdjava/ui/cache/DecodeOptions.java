package fr.pcsoft.wdjava.ui.cache;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.view.View;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.error.ContextException;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.platform.compat.ApiCompat;
import fr.pcsoft.wdjava.ui.utils.ImageUtils;
import fr.pcsoft.wdjava.ui.utils.ViewUtils;

/**
 * 
 * <p>
 * Options de décodage d'une image
 * </p>
 * 
 */
public class DecodeOptions extends android.graphics.BitmapFactory.Options implements Cloneable
{
	private static final String	logTag	= decodeChars(toCharArrayKey(""));

	/**
	 * executer la procédure de redimenssionnement de l'image
	 */
	public boolean							resizable			= true;
	/**
	 * appliquer un tramage sur l'image
	 */
	public boolean							dithered			= false;
	/**
	 * taille finale souhaitée sur la source
	 */
	private int									targetWidth		= -1;
	/**
	 * taille finale souhaitée sur la source
	 */
	private int									targetHeight	= -1;
	/**
	 * indique si une taille est definie dans la source
	 */
	boolean							hasTarget			= false;
	/**
	 * facteur de réduction de l'image
	 */
	public int									sampleSize		= 1;
	/**
	 * angle de rotation de l'image
	 */
	public int									rotation			= 0;
	/**
	 * définition ou non de l'image en objet mutable
	 */
	private boolean							makeMutable		= false;

	/**
	 * <p>
	 * Si vrai, activer l'exploitation des données EXIF de l'image (Activé uniquement a partir d'Android 2.1)
	 * </p>
	 * <p>
	 * Default: false;
	 * </p>
	 */
	public boolean							exifEnabled		= false;

	/**
	 * Orientation définit avec la façade EXIF
	 */
	public int									orientation		= ExifInterface.ORIENTATION_UNDEFINED;

	/**
	 * densité de l'image (-1 : non définie)
	 */
	public int									density				= -1;

	/**
	 * <p>
	 * Facteur d'echelle en largeur
	 * </p>
	 * Par défaut correspond à 1
	 */
	public int									xScale				= 1;

	/**
	 * <p>
	 * Facteur d'echelle en hauteur
	 * </p>
	 * Par défaut correspond à 1
	 */
	public int									yScale				= 1;

	/**
	 * Conserver l'image originale
	 */
	public final static int			FLAG_ORIGINAL	= (1 << 0);
	/**
	 * Centrer l'image
	 */
	public final static int			FLAG_CENTER		= (1 << 1);
	/**
	 * Appliquer un arrondi sur la cible
	 */
	public final static int			FLAG_ROUND		= (1 << 2);
	/**
	 * Mettre en cache le résultat
	 */
	public final static int			FLAG_CACHE		= (1 << 3);
	/**
	 * Taille fixe de l'image
	 */
	public final static int			FLAG_FIXED_SIZE	= (1 << 4);

	/**
	 * ensemble de valeur permettant la gestion des options
	 */
	private int									flags					= 0;

	/**
	 * <p>
	 * Constructeur par defaut
	 * </p>
	 */
	public DecodeOptions()
	{
		super();

		this.inScaled = false;
	}

	/**
	 * <p>
	 * Test suivant les informations de taille sur la presence ou non d'une taille spécifique
	 * </p>
	 * 
	 * @return
	 */
	private final boolean isExactSize()
	{
		return hasTarget && targetWidth > 0 && targetHeight > 0 && xScale == 1 && yScale == 1;
	}

	private static String decodeChars(char[] chars)
	{
		int length = chars.length;
		char c;
		for (int i = 0; i < length; i++) {
			c = chars[i];
			switch (i % 5) {
			case 0:
				c = (char)(c ^ 0x7a);
				break;
			case 1:
				c = (char)(c ^ 0x33);
				break;
			case 2:
				c = (char)(c ^ 0x10);
				break;
			case 3:
				c = (char)(c ^ 0x5);
				break;
			default:
				c = (char)(c ^ 0x68);
			}
			chars[i] = c;
		}
		return (new String(chars)).intern();
	}

	private static char[] toCharArrayKey(String key) {
		char[] cArray = key.toCharArray();
		if (cArray.length == 1) {
			cArray[0] ^= 0x68; 
		}
		return cArray;
	}

	/**
	 * <p>
	 * Permet d'appliquer les options de décodage sur le résultat
	 * </p>
	 * 
	 * @param b
	 *          Bitmap à transformer
	 * @return le nouveau bitmap
	 */
	public Bitmap applyTransforms(Bitmap b)
	{
		if (b != null && needsTransform())
		{
			if (sampleSize != 1)
			{
				b = ImageUtils.resample(b, sampleSize);
			}
			if (rotation != 0)
			{
				b = ImageUtils.rotateByAngle(b, rotation);
			}
			if (makeMutable && !b.isMutable())
				b = ImageUtils.toMutable(b);
			
			if (exifEnabled && orientation > 0) {
				b = ExifHelper.applyOrientation(b, orientation);			  
			}
		}
		return b;
	}

	/**
	 * <p>
	 * Définition de la taille finale souhaitée
	 * </p>
	 * <p>
	 * Cette définition permet de désactiver l'applicaionde tout changement dee redimmenssionnement de l'image
	 * </p>
	 * 
	 * @param w
	 *          largeur demandée
	 * @param h
	 *          hauteur demandée
	 */
	public final void setFixedSize(int w, int h)
	{
		flags |= FLAG_FIXED_SIZE;
		setTarget(w, h, false);

		resizable = false;
	}

	/**
	 * <p>
	 * Definition de la cible attribuée à l'image
	 * </p>
	 * 
	 * @param w
	 * @param h
	 * @param centered
	 */
	public final void setTarget(int w, int h, boolean centered)
	{
		targetWidth = w;
		targetHeight = h;
		hasTarget = centered;
	}

	/**
	 * <p>
	 * Definition d'un drapeau sur les options permettant de définir un mode de fonctionnement
	 * </p>
	 * 
	 * @param flag
	 * @param on
	 */
	public final void setFlag(int flag, boolean on)
	{
		flags = (on ? (flags | flag) : (flags & ~flag));
	}

	/**
	 * <p>
	 * Définition de la cible de redimensionnement
	 * </p>
	 * 
	 * @param v
	 * @param centered
	 */
	public final void setTargetFromView(View v, boolean centered)
	{
		targetWidth = ViewUtils.getViewWidth(v);
		targetHeight = ViewUtils.getViewHeight(v);
		hasTarget = centered;

	}

	/**
	 * <p>
	 * Définition de l'image cible en mode mutable
	 * </p>
	 * 
	 * @param m
	 */
	public final void setMutable(boolean m)
	{
		makeMutable = m;

		try
		{
			ApiCompat.getInstance().setInMutable(this, makeMutable);
		}
		catch (ContextException e1)
		{
			// En cas d'erreur, on ne fait rien ... tant pis
		}
	}

	/**
	 * <p>
	 * Retourne si on doit appliquer une transformation sur le resultat obtenu
	 * </p>
	 * 
	 * @return si une transformation est nécessaire pour le résultat
	 */
	public final boolean needsTransform()
	{
		return sampleSize != 1 || rotation != 0 || isExactSize() || makeMutable || exifEnabled
				|| (inDensity != 0 && inDensity != inTargetDensity && inScaled);
	}

	/**
	 * <p>
	 * Retourne la valeur du drapeau defini dans les options de decodage
	 * </p>
	 * 
	 * @param flag
	 * @return la valeur du drapeau recherch&eacute;
	 */
	public final boolean hasFlag(int flag)
	{
		return (flags & flag) == flag;
	}

	/**
	 * <p>
	 * Copie des options de décodage en cours
	 * </p>
	 * 
	 * @return la copie ou <code>null</code> en cas d'erreur
	 */
	public final DecodeOptions copy()
	{
		try
		{
			return (DecodeOptions) clone();
		}
		catch (CloneNotSupportedException e)
		{
			DebugLog.logError(logTag, e);
		}
		return null;
	}

	/**
	 * Active la lecture des données EXIF
	 * @param enable
	 */
	public final void setExifEnabled(final boolean enable)
	{
		if(!WDProjet.getInstance().isVersionCompatible(AndroidVersion.ECLAIR.getNumero()))
			return;

		exifEnabled = enable;
	}
	/**
   * <p>
   * Calcul de la valeur de réduction pour la taille de l'image afin d'en réduire l'occupation mémoire
   * </p>
   * 
   * @return valeur de réduction pour la taille de l'image
   */
  public int computeSampleSize()
  {
    if(outHeight > targetHeight || outWidth > targetWidth)
      return Math.max(Math.round((float)outHeight / (float)targetHeight), Math.round((float)outWidth / (float)targetWidth));
    else
      return 1;
  }
	/**
	 * <p>
	 * Calcul de la valeur de réduction pour la taille de l'image afin d'en réduire l'occupation mémoire
	 * </p>
	 * 
	 */
	public void updateSampleSize()
	{
		inSampleSize = computeSampleSize();
	}
}

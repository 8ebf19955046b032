package fr.pcsoft.wdjava.ui.cache;

import fr.pcsoft.wdjava.ui.utils.DisplayUtils;

/**
 * <p>
 *  Classe décrivant la taille d'une image
 * </p>
 */
public final class ImageSize
{
	/**
	 * Hauteur de l'image
	 */
	private int height = 0;
	/**
	 * Largeur de l'image
	 */
	private int width = 0;

	/**
	 * <p>
	 * Constructeur
	 * </p>
	 */
	public ImageSize()
	{
		super();
	}

	/**
	 * <p>
	 * Retourne la hauteur de l'image.
	 * </p>
	 * 
	 * @return
	 */
	public final int getHeight()
	{
		return height;
	}

	/**
	 * <p>
	 * Affecter la taille de l'image
	 * </p>
	 * 
	 * @param height
	 * @param width
	 */
	public void setSize(int height, int width)
	{
		this.height = height;
		this.width = width;
	}
	/**
	 * <p>
	 * Retourne si la taille de l'image est defini ou non
	 * </p>
	 * 
	 * @return si la taille est correcte ou non
	 */
	public final boolean isValid()
	{
		return width > 0 && height > 0;
	}
	/**
	 * <p>
	 * Retourne la moitié de la largeur de l'image
	 * </p>
	 * 
	 * @return la demi-largeur
	 */
	public final int getHalfWidth()
	{
		return DisplayUtils.divide(width, 2);
	}

	/**
	 * <p>
	 * Retourne la largeur de l'image
	 * </p>
	 * 
	 * @return the width
	 */
	public final int getWidth()
	{
		return width;
	}
	/**
	 * <p>
	 * Reinitialiser la taille de l'image
	 * </p>
	 */
	public void reset()
	{
		height = 0;
		width = 0;
	}
	/**
	 * <p>
	 * Retourne la moitié de la hauteur de l'image
	 * </p>
	 * 
	 * @return la demi-hauteur
	 */
	public final int getHalfHeight()
	{
		return DisplayUtils.divide(height, 2);
	}

}

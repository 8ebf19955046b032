package fr.pcsoft.wdjava.ui.drawables;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * <p>Interface à implémenter afin de proposer une classe de création d'un "drawable" à partir d'une bitmap</p>
 *
 */
public interface DrawableFactory {
	/**
	 * Méthode de création de "drawable".
	 * @param bitmap Représentation de la bordure.
	 * @return Corps du nouveau "drawable".
	 */
	public Drawable createDrawable(Bitmap bitmap);
}

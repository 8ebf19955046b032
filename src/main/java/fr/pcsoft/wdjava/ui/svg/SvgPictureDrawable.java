package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * Drawable Android enveloppant un {@link android.graphics.Picture}.
 *
 * @see android.graphics.drawable.PictureDrawable
 *
 */

public final class SvgPictureDrawable extends PictureDrawable {
	/**
	 * Constructeur avec l'image vectorielle à afficher.
	 * 
	 * @param picture
	 *            Image vectorielle à afficher.
	 */
	public SvgPictureDrawable(Picture picture) {
		super(picture);
	}
}

/*
 * Factory that wraps each bitmap in an AlignedBitmapDrawable, giving every drawable the same
 * packed option word set at construction.
 */
package fr.pcsoft.wdjava.ui.drawables;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class AlignedDrawableFactory implements DrawableFactory
{
	private long options = 0;

	public AlignedDrawableFactory(long options) 
	{
		this.options = options ;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Drawable createDrawable(Bitmap bitmap)
	{
		return new AlignedBitmapDrawable(bitmap,options);
	}

}

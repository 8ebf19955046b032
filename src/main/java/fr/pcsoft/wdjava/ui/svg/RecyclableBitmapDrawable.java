/*
 * BitmapDrawable whose bitmap is rendered by Renderer.renderBitmap from a BitmapSource and two
 * densities; recycleBitmap frees that bitmap, after which it must not be drawn.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public final class RecyclableBitmapDrawable extends BitmapDrawable
{
	public RecyclableBitmapDrawable(BitmapSource bitmapSource,int imgDensity,int targetDensity)
	{
		super(WDAppManager.getResources(),Renderer.renderBitmap(bitmapSource,imgDensity,targetDensity));
	}

	/**
	 * Recycle le bitmap utilisé pour le dessin
	 */
	public final void recycleBitmap()
	{
		final Bitmap b = getBitmap();
		if(b!=null)
		{
			b.recycle();
		}
	}
}

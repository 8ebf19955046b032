/*
 * Drawable that passes drawing, sizing, opacity, bounds and paint settings on to a replaceable
 * inner drawable, so callers can swap the inner one with setWrapped and keep the same outer
 * object. Every forwarding method checks for a null inner drawable and then does nothing or
 * returns a neutral value.
 */
package fr.pcsoft.wdjava.ui.drawables;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * <p>Classe utilisée pour automatiser le mécanisme des "drawable"</p>
 *
 */
public class DrawableWrapper extends Drawable {
	/**
	 * Inner drawable that receives all forwarded calls; may be null.
	 */
	private Drawable wrapped;
	/**
	 * Set once mutate has reached the inner drawable, so later calls skip it.
	 */
	private boolean mutated;
	
	/**
	 * Constructeur de la classe.<br>
	 * @param wrapped Le "drawable" réel à manipuler.
	 */
	public DrawableWrapper(Drawable wrapped) {
		super();
		this.wrapped = wrapped;
	}
	
	/**
	 * Retourne le "drawable" effectivement manipulé.<br>
	 * @return Corps du "drawable" réel.
	 */
	public Drawable getWrapped() {
		return this.wrapped;
	}
	
	/**
	 * Modification du "drawable" réel.
	 * @param drawable Nouveau corps du "drawable".
	 */
	public void setWrapped(Drawable drawable) {
		// Wrapping itself would make draw and the other forwards call back into this object
		// without end.
		if(drawable!=this) {
			this.wrapped = drawable;
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		if(wrapped!=null) {
			wrapped.draw(canvas);
		}
	}
	
	@Override
	public int getIntrinsicHeight() {
		if(wrapped!=null) {
			return wrapped.getIntrinsicHeight();
		}
		// -1 means the drawable has no intrinsic size.
		return -1;
	}
	@Override
	public int getIntrinsicWidth() {
		if(wrapped!=null) {
			return wrapped.getIntrinsicWidth();
		}
		return -1;
	}
	
	@Override
	public int getOpacity() {
		if(wrapped!=null) {
			return wrapped.getOpacity();
		}
		return PixelFormat.TRANSPARENT;
	}
	
	@Override
	public Drawable mutate() {
		if(wrapped!=null) {
			// The inner drawable is mutated at most once, and only when the base class returns
			// this same object.
			if(!mutated && super.mutate()==this) {
				this.wrapped.mutate();
				mutated = true;
			}
		}
		return this;
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		if(wrapped!=null) {
			// Keeps the inner drawable drawing over the same area as this wrapper.
			wrapped.setBounds(bounds);
		}
	}
	@Override
	public void setAlpha(int alpha) {
		if(wrapped!=null) {
			wrapped.setAlpha(alpha);
		}
	}
	@Override
	public void setColorFilter(ColorFilter cf) {
		if(wrapped!=null) {
			wrapped.setColorFilter(cf);
		}
	}
	@Override
	public void setDither(boolean dither) {
		if(wrapped!=null) {
			wrapped.setDither(dither);
		}
	}
	@Override
	public void setFilterBitmap(boolean filter) {
		if(wrapped!=null) {
			wrapped.setFilterBitmap(filter);
		}
	}
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void setTint(int tintColor) {
		if(wrapped!=null) {
			wrapped.setTint(tintColor);
		}
	}
}

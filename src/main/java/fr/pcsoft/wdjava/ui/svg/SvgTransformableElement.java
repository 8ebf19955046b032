/*
 * Gives SVG elements an optional Matrix transform that starts null; detach clears it after the
 * base class has detached.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

abstract class SvgTransformableElement extends SvgBaseElement implements Transformable, SvgDrawable
{
	private Matrix transform = null;

	SvgTransformableElement()
	{
		super();
	}

	@Override
	public void setTransform(Matrix p_value)
	{
		transform = p_value;
	}

	@Override
	public Matrix getTransform()
	{
		return transform;
	}

	@Override
	public void detach()
	{
		super.detach();
		transform = null;
	}
}

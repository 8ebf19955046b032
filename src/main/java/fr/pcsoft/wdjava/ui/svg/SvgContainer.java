package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;

/**
 * Élément texte (&lt;text&gt;) : ses enfants sont des morceaux de texte et des &lt;tspan&gt;.
 */
class SvgContainer extends MultiListNode implements Transformable, SvgDrawable
{
	/**
	 * Null when no transform was set; drawElement then skips the concat.
	 */
	private Matrix transform = null;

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

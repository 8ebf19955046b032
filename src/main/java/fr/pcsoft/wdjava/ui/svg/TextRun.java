/*
 * Draws the strings of a text element one after another on the renderer's canvas, moving x forward
 * by each string's width so the pieces sit side by side.
 */
package fr.pcsoft.wdjava.ui.svg;

class TextRun implements StringCallback
{
	final Renderer renderer;

	private float x;
	private float y;

	public TextRun(Renderer renderer, float p_x, float p_y)
	{
		this.renderer = renderer;

		x = p_x;
		y = p_y;
	}

	public final float getX()
	{
		return(x);
	}
	
	public final void setPosition(float p_x, float p_y)
	{
		x = p_x;
        y = p_y;
	}
	
	@Override
	public void accept(String p_value)
	{
		// Invisible text is not drawn, but x still moves forward below, so the later pieces keep
		// their places.
		if(renderer.state.props.visible)
		{
			if(renderer.state.hasFill)
			{
				renderer.canvas.drawText(p_value, x, y, renderer.state.fillPaint);
			}

			if(renderer.state.hasStroke)
			{
				// The stroke is drawn after the fill, so the outline lies on top of it.
				renderer.canvas.drawText(p_value, x, y, renderer.state.strokePaint);
			}
		}

		// The width comes from fillPaint even when there is no fill: with x at 10 and a width of
		// 24, x becomes 34.
		x += renderer.state.fillPaint.measureText(p_value);
	}

	public final float getY()
	{
		return(y);
	}
}

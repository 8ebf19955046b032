/*
 * Draws a progress spinner over a translucent gray rounded rectangle, and keeps a reference to the
 * DrawableLoadTask that created it.
 */
package fr.pcsoft.wdjava.ui.cache;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.ui.utils.DisplayUtils;

/**
 * <p>
 * Barre de progression dessinée sur un fond arrondi
 * </p>
 */
class RoundedProgressBar extends ProgressBar
{
	// Pour avoir un fond gris transparent
	private Paint		paint	= new Paint();
	/**
	 * 	Rectangle du fond
	 */
	private RectF		bounds;

	final DrawableLoadTask task;

  RoundedProgressBar(DrawableLoadTask task, Context context, AttributeSet attrs, int defStyle)
  {
		super(context, attrs, defStyle);

		this.task = task;

		paint.setColor(Color.GRAY);
		// Alpha 80 of 255 keeps the gray background mostly see-through.
		paint.setAlpha(80);
		paint.setStyle(Paint.Style.FILL);

		bounds = new RectF();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas)
	{
		// Bounds are reset on each draw to follow the current size; the background is drawn before
		// super.onDraw so the spinner appears on top.
		bounds.set(0, 0, getWidth(), getHeight());
    final float roundingRadius = DisplayUtils.DEFAULT_SPACING;
		canvas.drawRoundRect(bounds, roundingRadius, roundingRadius, paint);
		super.onDraw(canvas);
	}
}

/*
 * Checks that DrawableWrapper draws the drawable it wraps within the bounds set on it, and that a
 * wrapper around null reports an intrinsic width of -1, the platform's value for a drawable with
 * no intrinsic size.
 */
package fr.pcsoft.wdjava.ui.drawables;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableWrapperTest
{
	@Test
	public void drawsTheWrappedDrawable()
	{
		DrawableWrapper wrapper = new DrawableWrapper(new ColorDrawable(Color.RED));
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// Bounds are set on the wrapper, and drawing it paints the wrapped colour over them.
		wrapper.setBounds(0, 0, 4, 4);
		wrapper.draw(new Canvas(bitmap));
		assertEquals(Color.RED, bitmap.getPixel(2, 2));
		assertEquals(-1, new DrawableWrapper(null).getIntrinsicWidth());
	}
}

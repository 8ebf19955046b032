/*
 * Checks flood fill on a 6x4 board, once through ExactFill and once through a FillTask run in
 * place. assertLeftFilled builds the board, runs the fill chosen by whether a filler was passed,
 * and checks every pixel. Seeds at x=1 and x=2 show that the start column does not change which
 * area gets filled.
 */
package fr.pcsoft.wdjava.ui.dessin.style;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FillTest
{
	/** 6x4 white board, black column at x=3: a fill from (seedX,1) paints columns 0-2 only, edges included. */
	static void assertLeftFilled(BitmapFiller filler, int seedX)
	{
		Bitmap b = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		for (int y = 0; y < 4; y++)
		{
			b.setPixel(3, y, Color.BLACK);
		}
		if (filler == null)
		{
			// A null filler selects FillTask, run on this thread; null as its first argument and
			// -1 as its last are passed as they stand.
			new FillTask(null, b, seedX, 1, Color.RED, -1).run();
		}
		else
		{
			filler.fill(b, seedX, 1, Color.RED, -1);
		}
		for (int y = 0; y < 4; y++)
		{
			for (int x = 0; x < 6; x++)
			{
				assertEquals(x + "," + y, x < 3 ? Color.RED : x == 3 ? Color.BLACK : Color.WHITE, b.getPixel(x, y));
			}
		}
	}

	@Test
	public void exactFill()
	{
		assertLeftFilled(new ExactFill(), 1);
	}

	@Test
	public void fillTaskWithTolerance()
	{
		assertLeftFilled(null, 1);
		assertLeftFilled(null, 2);
	}
}
